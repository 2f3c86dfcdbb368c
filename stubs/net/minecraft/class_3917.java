// Stand-in for Minecraft's ScreenHandlerType: makes the client's handler for a screen the server opened.
package net.minecraft;

public class class_3917<T extends class_1703> {
    private final class_3918<T> field_17344;

    public class_3917(class_3918<T> factory) {
        field_17344 = factory;
    }

    public T method_17434(int syncId, class_1661 inventory) {
        return field_17344.create(syncId, inventory);
    }

    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 inventory);
    }
}
