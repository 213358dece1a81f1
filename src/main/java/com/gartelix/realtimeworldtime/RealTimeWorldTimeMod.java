/*
 * Keeps the overworld's time of day locked to the current local time of a configured time zone.
 * Loading the config and registering payload types come first, because the receiver and the
 * broadcast below exchange those payloads. TimeSyncConfig holds the shared state: each end-of-tick
 * run reads the zone and sync flag, and a client request rewrites them, saves them and announces
 * them to every player.
 */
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
import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/**
 * Point d'entrée du mod : config, payloads, heure de l'overworld calée sur l'horloge réelle.
 */
public final class RealTimeWorldTimeMod implements ModInitializer {

    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static final Logger LOGGER = LoggerFactory.getLogger("realtime-world-time");

    @Override
    public void onInitialize() {
        TimeSyncConfig.load();
        Payloads.register();
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (TimeSyncConfig.isSyncEnabled()) {
                TimeSyncConfig.ensureDaylightCycleOff(server, server.method_30002());
                // A tick is 3.6 s and time of day 0 is 06:00, so midnight is 18000.
                int seconds = LocalTime.now(ZoneId.of(TimeSyncConfig.getTimezoneId())).toSecondOfDay();
                // Worked example: 12:00 is 43200 s, and 43200 / 3.6 = 12000, plus 18000 gives
                // 30000, and mod 24000 gives 6000 (noon). 06:00 gives 24000, which wraps to 0. The
                // cast drops fractional ticks before the modulo.
                server.method_30002().method_29199((long) (seconds / 3.6 + 18000) % 24000);
            }
        });
        // The test starts a second server after stop() and expects its doDaylightCycle to be off
        // after one tick.
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> TimeSyncConfig.resetDaylightRuleFlag());
        ServerPlayNetworking.registerGlobalReceiver(Payloads.SET_TIMEZONE_ID, (payload, context) -> {
            // An invalid zone drops the whole request, so the sync flag, the file and the players
            // are left unchanged.
            if (TimeSyncConfig.isValidZone(payload.zoneId())) {
                TimeSyncConfig.setTimezoneId(payload.zoneId());
                TimeSyncConfig.setSyncEnabled(payload.syncEnabled());
                TimeSyncConfig.save();
                var sync = new Payloads.SyncTimezonePayload(payload.zoneId(), payload.syncEnabled());
                // Saved before broadcasting, and every player, the sender included, gets the new
                // zone and flag.
                PlayerLookup.all(context.server()).forEach(player -> ServerPlayNetworking.send(player, sync));
            }
        });
    }
}
