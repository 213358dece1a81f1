package com.gartelix.realtimeworldtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gartelix.realtimeworldtime.config.TimeSyncConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalTime;
import java.time.ZoneId;

import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

import org.junit.Test;

public class RealTimeWorldTimeModTest {

    private static final Path CONFIG = Path.of("run", "config", "realtime-world-time.json");

    private static JsonObject configFile() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    private static boolean daylightCycle(MinecraftServer server) {
        return server.method_30002().method_8450().method_20746(class_1928.field_19396).method_20753();
    }

    @Test
    public void configIsWrittenOnFirstStartThenRead() throws IOException {
        Files.deleteIfExists(CONFIG);
        TimeSyncConfig.setTimezoneId("UTC");
        TimeSyncConfig.setSyncEnabled(true);
        new RealTimeWorldTimeMod().onInitialize();
        assertEquals("UTC", configFile().get("timezoneId").getAsString());
        assertTrue(configFile().get("syncEnabled").getAsBoolean());

        Files.writeString(CONFIG, "{\"timezoneId\": \"Asia/Tokyo\", \"syncEnabled\": false}");
        new RealTimeWorldTimeMod().onInitialize();
        assertEquals("Asia/Tokyo", TimeSyncConfig.getTimezoneId());
        assertFalse(TimeSyncConfig.isSyncEnabled());

        // An unknown zone and an empty file leave the current values.
        for (String text : new String[] {"{\"timezoneId\": \"Mars/Base\"}", ""}) {
            Files.writeString(CONFIG, text);
            new RealTimeWorldTimeMod().onInitialize();
            assertEquals("Asia/Tokyo", TimeSyncConfig.getTimezoneId());
            assertFalse(TimeSyncConfig.isSyncEnabled());
        }
    }

    @Test
    public void overworldFollowsTheZoneClockWhileSyncIsOn() {
        new RealTimeWorldTimeMod().onInitialize();
        TimeSyncConfig.setTimezoneId("Asia/Kolkata");
        TimeSyncConfig.setSyncEnabled(false);
        MinecraftServer server = new MinecraftServer();
        class_3218 overworld = server.method_30002();
        overworld.method_29199(1234);
        server.tick();
        assertEquals(1234, overworld.method_8532());
        assertTrue(daylightCycle(server));

        TimeSyncConfig.setSyncEnabled(true);
        LocalTime now = LocalTime.now(ZoneId.of("Asia/Kolkata"));
        server.tick();
        // 06:00 is 0, 1000 ticks an hour.
        long expected = (now.getHour() - 6) * 1000 + now.getMinute() * 1000 / 60;
        assertTrue(Math.floorMod(overworld.method_8532() - expected, 24000) < 20);
        assertFalse(daylightCycle(server));

        // A second server after a stop gets the rule applied again.
        server.stop();
        MinecraftServer second = new MinecraftServer();
        second.tick();
        second.stop();
        assertFalse(daylightCycle(second));
    }
}
