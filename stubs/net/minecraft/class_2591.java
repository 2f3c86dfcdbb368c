// Stand-in for Minecraft's BlockEntityType: its identity is what the ticker checks; blocks make the entities here.
package net.minecraft;

public class class_2591<T extends class_2586> {
}
