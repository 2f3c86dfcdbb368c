// Stand-in for Minecraft's ClientWorld: the client's world, with the recipes the server synced to it.
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_1863 recipeManager = new class_1863();

    @Override
    public boolean method_8608() {
        return true;
    }

    @Override
    public class_1863 method_8433() {
        return recipeManager;
    }
}
