// Stand-in for Fabric API's PlayerLookup.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public interface PlayerLookup {
    /**
     * This is a fixed two-player list, not the server's live players.
     */
    static Collection<class_3222> all(MinecraftServer server) {
        return server.players;
    }
}
