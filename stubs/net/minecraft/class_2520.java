// Stand-in for Minecraft's NbtElement: a value that NBT can hold.
package net.minecraft;

public interface class_2520 {
}
