// Stand-in for Minecraft's PlayerEntity: its inventory and open screen handler; no player here is a spectator.
package net.minecraft;

import java.util.OptionalInt;

public class class_1657 {
    private final class_1661 inventory = new class_1661(this);
    public class_1703 field_7512;

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7325() {
        return false;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        System.out.println("sound " + sound.method_14833());
    }

    public OptionalInt method_17355(class_3908 factory) {
        return OptionalInt.empty();
    }
}
