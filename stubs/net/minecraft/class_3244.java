// Stand-in for Minecraft's ServerPlayNetworkHandler: the server's end of a player's connection.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final MinecraftServer field_14148;
    public final class_3222 field_14140;

    public class_3244(MinecraftServer server, class_3222 player) {
        field_14148 = server;
        field_14140 = player;
    }
}
