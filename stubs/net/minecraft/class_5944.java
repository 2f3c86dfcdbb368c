// Stand-in for Minecraft's Shader: the stand-in renderer has no shaders.
package net.minecraft;

public class class_5944 {
}
