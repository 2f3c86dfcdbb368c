// Stand-in for Minecraft's ItemStack: an item and a count; stacks have no NBT here.
package net.minecraft;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 other) {
        return method_7909() == other;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return method_7909().method_7882();
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count);
    }

    public class_1799 method_7971(int amount) {
        class_1799 part = new class_1799(item, Math.min(amount, method_7947()));
        method_7934(part.count);
        return part;
    }

    public static boolean method_31577(class_1799 left, class_1799 right) {
        return left.method_7909() == right.method_7909();
    }

    public String method_7922() {
        return method_7909().method_7876();
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", class_2378.field_11142.method_10221(item).toString());
        // Minecraft writes the count as a byte.
        nbt.method_10569("Count", count);
        return nbt;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        return new class_1799(class_2378.field_11142.method_10223(new class_2960(nbt.method_10558("id"))), nbt.method_10550("Count"));
    }

    @Override
    public String toString() {
        // Minecraft prints the count and then the item, not the id followed by x and the count.
        return class_2378.field_11142.method_10221(method_7909()) + " x" + method_7947();
    }
}
