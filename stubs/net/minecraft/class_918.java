// Stand-in for Minecraft's ItemRenderer: prints each item stack it would draw.
package net.minecraft;

public class class_918 {
    public void method_36542(class_1799 stack, int x, int y, int seed, int depth) {
        if (!stack.method_7960()) {
            System.out.println("item " + stack + " at " + x + "," + y);
        }
    }
}
