// Stand-in for Minecraft's Packet: applied to the listener on the receiving side.
package net.minecraft;

public interface class_2596<T extends class_2602> {
    void method_11054(T listener);
}
