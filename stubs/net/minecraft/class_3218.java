// Stand-in for Minecraft's ServerWorld: the server's world, with the server's recipes.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215(this);

    public class_3218(MinecraftServer server) {
        this.server = server;
    }

    @Override
    public boolean method_8608() {
        return false;
    }

    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    @Override
    public class_1863 method_8433() {
        return server.method_3772();
    }

    public class_3215 method_14178() {
        return chunkManager;
    }
}
