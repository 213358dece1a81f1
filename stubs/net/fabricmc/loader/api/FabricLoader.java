// Stand-in for Fabric Loader's FabricLoader: the game directory is run/.
package net.fabricmc.loader.api;

import java.nio.file.Path;

public class FabricLoader {
    public static FabricLoader getInstance() {
        return new FabricLoader();
    }

    public Path getConfigDir() {
        return Path.of("run", "config");
    }
}
