// Stand-in for Minecraft's TranslatableText: a translation key, shown translated.
package net.minecraft;

public class class_2588 implements class_2561 {
    private final String field_11876;

    public class_2588(String key) {
        field_11876 = key;
    }

    @Override
    public String getString() {
        return class_2477.method_4679(field_11876);
    }
}
