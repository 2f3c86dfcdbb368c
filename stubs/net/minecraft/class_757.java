// Stand-in for Minecraft's GameRenderer: the shader the mod binds before drawing textures.
package net.minecraft;

public class class_757 {
    private static final class_5944 POSITION_TEX = new class_5944();

    public static class_5944 method_34542() {
        return POSITION_TEX;
    }
}
