// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public interface ServerPlayNetworking {
    Map<Object, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    /**
     * Overwrites an earlier handler, whereas Fabric API keeps it and returns false.
     */
    static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(id, handler);
    }

    /**
     * Records the payload instead of sending it.
     */
    static void send(class_3222 player, class_8710 payload) {
        if (PayloadTypeRegistry.S2C.contains(payload.method_56479())) {
            player.received.add(payload);
        }
    }

    static void receive(MinecraftServer server, class_3222 player, class_8710 payload) {
        if (PayloadTypeRegistry.C2S.contains(payload.method_56479())) {
            ((PlayPayloadHandler) RECEIVERS.get(payload.method_56479())).receive(payload, new Context(player, server));
        }
    }

    interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    record Context(class_3222 player, MinecraftServer server) {
    }
}
