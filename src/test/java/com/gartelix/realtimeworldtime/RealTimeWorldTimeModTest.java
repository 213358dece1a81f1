package com.gartelix.realtimeworldtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.gartelix.realtimeworldtime.config.TimeSyncConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

public class RealTimeWorldTimeModTest {

    private static final Path CONFIG = Path.of("run", "config", "realtime-world-time.json");

    private static JsonObject configFile() throws IOException {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    @Test
    public void configIsWrittenOnFirstStartThenRead() throws IOException {
        Files.deleteIfExists(CONFIG);
        TimeSyncConfig.setTimezoneId("UTC");
        TimeSyncConfig.setSyncEnabled(true);
        new RealTimeWorldTimeMod().onInitialize();
        assertEquals("UTC", configFile().get("timezoneId").getAsString());
        assertEquals(true, configFile().get("syncEnabled").getAsBoolean());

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
}
