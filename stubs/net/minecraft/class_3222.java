// Stand-in for Minecraft's ServerPlayerEntity: opening a screen makes its handler on the server.
package net.minecraft;

import java.util.OptionalInt;

public class class_3222 extends class_1657 {
    private int field_13986;

    @Override
    public OptionalInt method_17355(class_3908 factory) {
        field_13986++;
        field_7512 = factory.createMenu(field_13986, method_31548(), this);
        return OptionalInt.of(field_13986);
    }
}
