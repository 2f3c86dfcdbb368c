// Stand-in for Minecraft's Screen (with DrawableHelper): its size, client and title; drawTexture prints what it would draw.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789;
    public int field_22790;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    public void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public void method_25420(class_4587 matrices) {
    }

    /**
     * Prints instead of drawing; Minecraft draws this region from a 256 by 256 texture.
     */
    public void method_25302(class_4587 matrices, int x, int y, int u, int v, int width, int height) {
        System.out.println("texture " + RenderSystem.getShaderTexture(0) + " u=" + u + " v=" + v + " " + width + "x" + height + " at " + x + "," + y);
    }
}
