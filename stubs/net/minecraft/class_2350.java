// Stand-in for Minecraft's Direction: the two sides that hoppers use.
package net.minecraft;

public enum class_2350 {
    field_11033,
    field_11036
}
