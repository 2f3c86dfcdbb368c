// Stand-in for Fabric Loader: the client entrypoint that the host calls after the main ones.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
