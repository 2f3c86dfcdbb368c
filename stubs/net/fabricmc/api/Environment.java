// Stand-in for Fabric Loader: marks a class for one side; the host loads both sides in one process.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
