// Stand-in for Minecraft's Language: the en_us translations the host loaded; a key with none stands for itself.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2477 {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();

    public static String method_4679(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
