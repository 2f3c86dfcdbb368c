// Stand-in for Fabric API: makes an empty packet buffer.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_2540;

public final class PacketByteBufs {
    public static class_2540 create() {
        return new class_2540();
    }
}
