// Stand-in for Minecraft's BlockHitResult: where a player's use hit a block; nothing here reads it.
package net.minecraft;

public class class_3965 {
}
