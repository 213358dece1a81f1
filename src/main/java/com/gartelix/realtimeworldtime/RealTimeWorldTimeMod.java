package com.gartelix.realtimeworldtime;

import com.gartelix.realtimeworldtime.config.TimeSyncConfig;
import com.gartelix.realtimeworldtime.network.Payloads;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.time.LocalTime;
import java.time.ZoneId;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

/**
 * Point d'entrée du mod : charge la config, enregistre les payloads et cale l'heure de
 * l'overworld sur l'horloge réelle du fuseau configuré.
 */
public final class RealTimeWorldTimeMod implements ModInitializer {

    /**
     * Pretty printed: the config file is edited by hand.
     */
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static final Logger LOGGER = LoggerFactory.getLogger("realtime-world-time");

    @Override
    public void onInitialize() {
        TimeSyncConfig.load();
        Payloads.register();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (TimeSyncConfig.isSyncEnabled()) {
                class_3218 overworld = server.method_30002();
                TimeSyncConfig.ensureDaylightCycleOff(server, overworld);
                // 24000 ticks a day, one per 3.6 s; time of day 0 is 06:00, so midnight is 18000.
                int seconds = LocalTime.now(ZoneId.of(TimeSyncConfig.getTimezoneId())).toSecondOfDay();
                overworld.method_29199((long) (seconds / 3.6 + 18000) % 24000);
            }
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> TimeSyncConfig.resetDaylightRuleFlag());
    }
}
