// Stand-in for Minecraft's ScreenHandler: slots, properties and the shift-click move between slot ranges.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    public final List<class_3913> field_17285 = new ArrayList<>();
    private final class_3917<?> field_17493;
    public final int field_7763;

    protected class_1703(class_3917<?> type, int syncId) {
        field_17493 = type;
        field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return field_17493;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    /**
     * Minecraft also gives the slot its index as an id and tracks its stack for syncing; neither
     * happens here.
     */
    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    protected void method_17360(class_3913 properties) {
        field_17285.add(properties);
    }

    public abstract boolean method_7597(class_1657 player);

    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    /**
     * Moves the stack into slots start to end - 1 (from the end when fromLast): first onto like
     * stacks with room, then into empty slots. True when anything moved.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        int before = stack.method_7947();
        for (boolean intoEmpty : new boolean[]{false, true}) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 held = slot.method_7677();
                if (intoEmpty && held.method_7960()) {
                    slot.method_7673(stack.method_7971(stack.method_7947()));
                } else if (!intoEmpty && !held.method_7960() && class_1799.method_31577(held, stack)) {
                    int moved = Math.min(stack.method_7947(), stack.method_7914() - held.method_7947());
                    if (moved > 0) {
                        held.method_7933(moved);
                        stack.method_7934(moved);
                        slot.method_7668();
                    }
                }
            }
        }
        return stack.method_7947() < before;
    }
}
