// Stand-in for Minecraft's RenderSystem: keeps the bound texture for the stand-in drawTexture, which prints instead of drawing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.class_2960;
import net.minecraft.class_5944;

public final class RenderSystem {
    private static class_2960 shaderTexture;

    public static void setShader(Supplier<class_5944> shaderSupplier) {
    }

    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }

    public static void setShaderTexture(int slot, class_2960 texture) {
        if (RenderSystem.class.getResource("/assets/" + texture.method_12836() + "/" + texture.method_12832()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
        shaderTexture = texture;
    }

    public static class_2960 getShaderTexture(int slot) {
        return shaderTexture;
    }
}
