package com.gartelix.realtimeworldtime;

import com.gartelix.realtimeworldtime.config.TimeSyncConfig;
import com.gartelix.realtimeworldtime.network.Payloads;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.api.ModInitializer;

/**
 * Point d'entrée du mod : charge la config et enregistre les payloads réseau.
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
    }
}
