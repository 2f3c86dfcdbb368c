// Stand-in for Minecraft's server: its recipe manager, and tasks run on its thread (the host's only thread).
package net.minecraft.server;

import net.minecraft.class_1863;

public class MinecraftServer {
    private final class_1863 recipeManager = new class_1863();

    public class_1863 method_3772() {
        return recipeManager;
    }

    public void method_40000(Runnable task) {
        task.run();
    }
}
