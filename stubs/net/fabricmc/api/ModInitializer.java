// Stand-in for Fabric Loader: the main entrypoint that the host calls first.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
