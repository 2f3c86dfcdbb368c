// Stand-in for Minecraft's HandledScreen: a screen over a screen handler, drawing its background, slot items and title.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected int field_25267 = 8;
    protected int field_25268 = 6;
    protected int field_25270;

    protected class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    protected abstract void method_2389(class_4587 matrices, float delta, int mouseX, int mouseY);

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        // Unlike Minecraft, drawForeground is never called and the player inventory title is not
        // drawn.
        method_2389(matrices, delta, mouseX, mouseY);
        for (class_1735 slot : field_2797.field_7761) {
            field_22787.method_1480().method_36542(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872, 0, 0);
        }
        field_22793.method_30883(matrices, field_22785, field_2776 + field_25267, field_2800 + field_25268, 0x404040);
    }

    protected void method_2380(class_4587 matrices, int mouseX, int mouseY) {
    }
}
