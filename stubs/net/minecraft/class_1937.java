// Stand-in for Minecraft's World: the block entities placed in it and their tickers.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    private final Map<class_2338, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<class_2338, Runnable> tickers = new LinkedHashMap<>();

    public abstract boolean method_8608();

    public abstract class_1863 method_8433();

    public MinecraftServer method_8503() {
        return null;
    }

    /** Places the block; a block with an entity gets a new one from the block, with its ticker. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        blockEntities.remove(pos);
        tickers.remove(pos);
        if (state.method_26204() instanceof class_2237 block) {
            class_2586 blockEntity = block.method_10123(pos, state);
            blockEntity.method_31662(this);
            blockEntities.put(pos, blockEntity);
            addTicker(block, state, blockEntity);
        }
        // Always true here; Minecraft returns false when it cannot place the block or the state is
        // unchanged.
        return true;
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void addTicker(class_2237 block, class_2680 state, T blockEntity) {
        class_5558<T> ticker = block.method_31645(this, state, (class_2591<T>) blockEntity.method_11017());
        if (ticker != null) {
            tickers.put(blockEntity.method_11016(), () -> ticker.tick(this, blockEntity.method_11016(), state, blockEntity));
        }
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public void method_18471() {
        tickers.values().forEach(Runnable::run);
    }
}
