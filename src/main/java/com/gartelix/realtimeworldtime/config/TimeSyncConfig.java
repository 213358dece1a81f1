/*
 * Keeps the timezone id and the sync switch as static state, read from and written to a Gson JSON
 * file in the loader's config directory. load() writes the current defaults when the file is
 * absent; otherwise it replaces only the fields that are present and valid. The setters change
 * memory only, so save() must follow for a change to last. A separate flag limits the overworld
 * game-rule call in ensureDaylightCycleOff to once until resetDaylightRuleFlag clears it.
 */
package com.gartelix.realtimeworldtime.config;

import com.gartelix.realtimeworldtime.RealTimeWorldTimeMod;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DateTimeException;
import java.time.ZoneId;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1928;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;

/**
 * Fuseau horaire et activation de la synchro, stockés dans le fichier de config
 * {@code realtime-world-time.json} : {@code "timezoneId": "...", "syncEnabled": true}.
 * <p>
 * Cette classe ne fait que stocker/lire ces champs et désactiver le cycle jour/nuit de
 * l'overworld du serveur (via {@link #ensureDaylightCycleOff}).
 */
public final class TimeSyncConfig {

    private static final Path PATH = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("realtime-world-time.json");

    /**
     * Starts as the host JVM's default zone and is kept whenever the file holds no usable id.
     */
    private static String timezoneId = ZoneId.systemDefault().getId();
    private static boolean syncEnabled = true;

    /**
     * Set only after the game-rule call has actually run.
     */
    private static boolean daylightRuleApplied;

    private TimeSyncConfig() {
    }

    public static void load() {
        // The first start with no file writes one holding the defaults, so the user has a file to
        // edit.
        if (!Files.isRegularFile(PATH)) {
            save();
            return;
        }
        try (Reader r = Files.newBufferedReader(PATH, StandardCharsets.UTF_8)) {
            ConfigData data = RealTimeWorldTimeMod.GSON.fromJson(r, ConfigData.class);
            if (data != null) {
                // An unknown or malformed id is dropped without a message, and the previous value
                // stays.
                if (data.timezoneId != null && isValidZone(data.timezoneId)) {
                    timezoneId = data.timezoneId;
                }
                if (data.syncEnabled != null) {
                    syncEnabled = data.syncEnabled;
                }
            }
        } catch (IOException | JsonParseException e) {
            // On a read or parse error the values already in memory stay, and the file is left as
            // it is.
            RealTimeWorldTimeMod.LOGGER.error("Failed to read {}", PATH, e);
        }
    }

    public static void save() {
        try {
            // The directories are created first because the writer fails if the config folder does
            // not exist yet.
            Files.createDirectories(PATH.getParent());
            try (Writer w = Files.newBufferedWriter(PATH, StandardCharsets.UTF_8)) {
                RealTimeWorldTimeMod.GSON.toJson(new ConfigData(timezoneId, syncEnabled), w);
            }
        } catch (IOException e) {
            RealTimeWorldTimeMod.LOGGER.error("Failed to write {}", PATH, e);
        }
    }

    public static String getTimezoneId() {
        return timezoneId;
    }

    public static boolean isSyncEnabled() {
        return syncEnabled;
    }

    public static void setTimezoneId(String id) {
        // Rejecting here means the stored id always passes isValidZone.
        if (!isValidZone(id)) {
            throw new IllegalArgumentException("Invalid timezone: " + id);
        }
        timezoneId = id;
    }

    public static void setSyncEnabled(boolean enabled) {
        syncEnabled = enabled;
    }

    /**
     * ZoneId.of accepts region ids such as "Europe/Paris" and offsets such as "+02:00", and it
     * throws DateTimeException for anything it cannot resolve.
     */
    public static boolean isValidZone(String id) {
        try {
            ZoneId.of(id);
            return true;
        } catch (DateTimeException e) {
            return false;
        }
    }

    /**
     * Désactive le cycle jour/nuit sur l'overworld de ce serveur, une seule fois tant que
     * {@link #resetDaylightRuleFlag()} n'est pas appelé.
     */
    public static void ensureDaylightCycleOff(MinecraftServer server, class_3218 overworld) {
        // When sync is off, the flag stays false, so turning sync on later lets the next call
        // apply the rule.
        if (!syncEnabled || daylightRuleApplied) {
            return;
        }
        overworld.method_8450().method_20746(class_1928.field_19396).method_20758(false, server);
        daylightRuleApplied = true;
    }

    public static void resetDaylightRuleFlag() {
        daylightRuleApplied = false;
    }

    /**
     * syncEnabled is a boxed Boolean so that a missing key reads as null, which load() keeps apart
     * from an explicit false.
     */
    private static final class ConfigData {
        String timezoneId;
        Boolean syncEnabled;

        ConfigData() {
        }

        ConfigData(String timezoneId, boolean syncEnabled) {
            this.timezoneId = timezoneId;
            this.syncEnabled = syncEnabled;
        }
    }
}
