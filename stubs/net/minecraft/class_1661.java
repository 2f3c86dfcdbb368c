// Stand-in for Minecraft's PlayerInventory: 36 slots, 0 to 8 the hotbar; no armour or offhand here.
package net.minecraft;

public class class_1661 extends class_1277 {
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        super(36);
        field_7546 = player;
    }

    /** Merges the stack into like stacks, then puts the rest into the first empty slots. */
    public boolean method_7394(class_1799 stack) {
        for (boolean intoEmpty : new boolean[]{false, true}) {
            for (int slot = 0; slot < method_5439() && !stack.method_7960(); slot++) {
                class_1799 held = method_5438(slot);
                if (intoEmpty ? held.method_7960() : !held.method_7960() && class_1799.method_31577(held, stack)) {
                    int moved = Math.min(stack.method_7947(), stack.method_7914() - held.method_7947());
                    method_5447(slot, new class_1799(stack.method_7909(), held.method_7947() + moved));
                    stack.method_7934(moved);
                }
            }
        }
        return stack.method_7960();
    }
}
