/*
 * Drives the mod through the stub server, starting each test from a deleted config file and a
 * fresh onInitialize with Asia/Kolkata and sync on. The tests check config loading and fallback,
 * that world time follows the zone's clock, and that client requests are validated, saved and
 * broadcast.
 */
package com.gartelix.realtimeworldtime;

import static org.junit.Assert.*;

import com.gartelix.realtimeworldtime.config.TimeSyncConfig;
import com.gartelix.realtimeworldtime.network.Payloads;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1928;
import net.minecraft.server.MinecraftServer;

import org.junit.Before;
import org.junit.Test;

public class RealTimeWorldTimeModTest {

    private static final Path CONFIG = Path.of("run/config/realtime-world-time.json");

    @Before
    public void firstStart() throws Exception {
        Files.deleteIfExists(CONFIG);
        TimeSyncConfig.setTimezoneId("Asia/Kolkata");
        TimeSyncConfig.setSyncEnabled(true);
        new RealTimeWorldTimeMod().onInitialize();
    }

    @Test
    public void configFile() throws Exception {
        // The first onInitialize, which finds no file, must write the values set in firstStart.
        assertTrue(Files.readString(CONFIG).contains("\"Asia/Kolkata\""));
        // Only the first text is usable, and the unknown zone, the empty file and the broken JSON
        // must each leave Asia/Tokyo and sync off in place.
        for (String text : List.of("{\"timezoneId\": \"Asia/Tokyo\", \"syncEnabled\": false}",
                "{\"timezoneId\": \"Mars/Base\"}", "", "{")) {
            Files.writeString(CONFIG, text);
            new RealTimeWorldTimeMod().onInitialize();
            assertEquals("Asia/Tokyo", TimeSyncConfig.getTimezoneId());
            assertFalse(TimeSyncConfig.isSyncEnabled());
        }
    }

    @Test
    public void worldTimeFollowsZone() {
        TimeSyncConfig.setSyncEnabled(false);
        var server = new MinecraftServer();
        var overworld = server.method_30002();
        server.tick();
        assertEquals(0, overworld.method_8532());

        TimeSyncConfig.setSyncEnabled(true);
        LocalTime now = LocalTime.now(ZoneId.of("Asia/Kolkata"));
        server.tick();
        // This counts seconds since 06:00 times 10/36. minusHours wraps, so 03:00 becomes 21:00,
        // which is 75600 s and 21000 ticks, the same as the mod's formula.
        long ticksSinceSix = now.minusHours(6).toSecondOfDay() * 10 / 36;
        // floorMod handles a wrap past 24000, and the margin of under 20 ticks (72 s) allows for
        // the clock moving between now() and the tick.
        assertTrue(Math.floorMod(overworld.method_8532() - ticksSinceSix, 24000) < 20);

        server.stop();
        server = new MinecraftServer();
        server.tick();
        // A new rule starts true, so this checks that the mod turns it off again after a stop.
        assertFalse(server.method_30002().method_8450().method_20746(class_1928.field_19396).method_20753());
    }

    @Test
    public void clientSetsZone() throws Exception {
        var server = new MinecraftServer();
        ServerPlayNetworking.receive(server, server.players.get(0), new Payloads.SetTimezonePayload("Mars/Base", false));
        assertEquals("Asia/Kolkata", TimeSyncConfig.getTimezoneId());

        ServerPlayNetworking.receive(server, server.players.get(0), new Payloads.SetTimezonePayload("Europe/Paris", false));
        assertEquals("{\n  \"timezoneId\": \"Europe/Paris\",\n  \"syncEnabled\": false\n}", Files.readString(CONFIG));
        for (var player : server.players) {
            // Each player, the sender too, must hold exactly one sync payload.
            assertEquals(List.of(new Payloads.SyncTimezonePayload("Europe/Paris", false)), player.received);
        }
    }
}
