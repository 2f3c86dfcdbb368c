// Stand-in for Minecraft's ServerChunkManager: sends a changed block entity's update packet to the clients watching.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3215 {
    private final class_3218 world;
    public final List<class_2602> watchers = new ArrayList<>();

    public class_3215(class_3218 world) {
        this.world = world;
    }

    public void method_14128(class_2338 pos) {
        class_2596<class_2602> packet = world.method_8321(pos).method_38235();
        if (packet != null) {
            watchers.forEach(packet::method_11054);
        }
    }
}
