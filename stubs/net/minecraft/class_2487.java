// Stand-in for Minecraft's NbtCompound: named ints, strings and NBT values.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, Object> entries = new HashMap<>();

    public void method_10569(String key, int value) {
        entries.put(key, value);
    }

    public int method_10550(String key) {
        return entries.get(key) instanceof Integer value ? value : 0;
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public String method_10558(String key) {
        return entries.get(key) instanceof String value ? value : "";
    }

    public void method_10566(String key, class_2520 value) {
        entries.put(key, value);
    }

    /** The list under key; every list here holds compounds, so the element type is not checked. */
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 value ? value : new class_2499();
    }
}
