// Stand-in for Fabric API's ServerLifecycleEvents.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.server.MinecraftServer;

public interface ServerLifecycleEvents {
    /**
     * Fabric API's Event uses an invoker, not a plain list.
     */
    Event<ServerStopped> SERVER_STOPPED = new Event<>();

    interface ServerStopped {
        void onServerStopped(MinecraftServer server);
    }
}
