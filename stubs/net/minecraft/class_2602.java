// Stand-in for Minecraft's ClientPlayPacketListener: the client's handling of the packets that the code sends it.
package net.minecraft;

@FunctionalInterface
public interface class_2602 {
    void method_11094(class_2622 packet);
}
