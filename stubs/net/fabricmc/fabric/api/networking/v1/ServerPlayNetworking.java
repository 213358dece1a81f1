// Stand-in for Fabric API's ServerPlayNetworking: payloads between the server and its players' clients.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public interface ServerPlayNetworking {
    Map<Object, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    static <T extends class_8710> void registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
        RECEIVERS.put(id, handler);
    }

    static void send(class_3222 player, class_8710 payload) {
        if (!PayloadTypeRegistry.playS2C().contains(payload.method_56479())) {
            throw new IllegalArgumentException(payload.toString());
        }
        player.received.add(payload);
    }

    /** A payload from the client of {@code player}. */
    @SuppressWarnings("unchecked")
    static <T extends class_8710> void receive(MinecraftServer server, class_3222 player, T payload) {
        if (!PayloadTypeRegistry.playC2S().contains(payload.method_56479())) {
            throw new IllegalArgumentException(payload.toString());
        }
        ((PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479())).receive(payload, new Context(player, server));
    }

    interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    record Context(class_3222 player, MinecraftServer server) {
    }
}
