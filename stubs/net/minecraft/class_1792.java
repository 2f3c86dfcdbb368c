// Stand-in for Minecraft's Item: its stack size and translation key; no item here leaves a recipe remainder.
package net.minecraft;

public class class_1792 {
    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    public int method_7882() {
        return maxCount;
    }

    public class_1792 method_7858() {
        return null;
    }

    public boolean method_7857() {
        return method_7858() != null;
    }

    public String method_7876() {
        class_2960 id = class_2378.field_11142.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    public static class class_1793 {
        int maxCount = 64;
    }
}
