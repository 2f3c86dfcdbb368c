// Stand-in for Fabric API: hands a packet's bytes to the integrated server's receiver for its channel.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3244;

public final class ClientPlayNetworking {
    public static void send(class_2960 channelName, class_2540 buf) {
        class_3244 connection = class_310.method_1551().serverConnection;
        ServerPlayNetworking.RECEIVERS.get(channelName).receive(connection.field_14148, connection.field_14140, connection, buf, null);
    }
}
