// Stand-in for Fabric API: the sender a receiver may answer through; the mod never answers.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
