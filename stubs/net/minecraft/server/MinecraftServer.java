// Stand-in for Minecraft's server; main() starts the mod as Fabric Loader would.
package net.minecraft.server;

import com.gartelix.realtimeworldtime.network.Payloads.SetTimezonePayload;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class MinecraftServer {
    /**
     * The two players are fixed and always present.
     */
    public final List<class_3222> players = List.of(new class_3222(), new class_3222());
    private final class_3218 overworld = new class_3218();

    public class_3218 method_30002() {
        return overworld;
    }

    public void tick() {
        // Runs only the mod's end-tick listeners, while the real server ticks its worlds too.
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.onEndTick(this));
        System.out.println("timeOfDay=" + overworld.method_8532() + " doDaylightCycle="
                + overworld.method_8450().method_20746(class_1928.field_19396).method_20753()
                + " received=" + players.stream().map(player -> player.received).toList());
    }

    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPED.forEach(listener -> listener.onServerStopped(this));
    }

    /**
     * Stands in for Fabric Loader, then replays each argument pair as a client request.
     */
    public static void main(String[] args) throws Exception {
        var mod = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json")));
        for (var entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        MinecraftServer server = new MinecraftServer();
        server.tick();
        for (int i = 1; i < args.length; i += 2) {
            ServerPlayNetworking.receive(server, server.players.get(0),
                    new SetTimezonePayload(args[i - 1], Boolean.parseBoolean(args[i])));
            server.tick();
        }
        server.stop();
    }
}
