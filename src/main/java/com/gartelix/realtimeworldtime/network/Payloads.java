/*
 * Declares two custom payload ids under the "realtime_world_time" namespace and one record for
 * each direction, and each record carries a zone id and a sync flag. Each record has its own codec
 * built from two field codecs and the canonical constructor. register() binds the client-to-server
 * set payload and the server-to-client sync payload to their codecs, and it has to run before
 * either payload is sent or received.
 */
package com.gartelix.realtimeworldtime.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Définitions des payloads réseau custom (type + codec), enregistrées via {@link #register()}.
 */
public final class Payloads {

    /**
     * Both sides must build this id from the same namespace and path for the packet to match.
     */
    public static final class_8710.class_9154<SetTimezonePayload> SET_TIMEZONE_ID =
            new class_8710.class_9154<>(class_2960.method_60655("realtime_world_time", "set_timezone"));

    public static final class_8710.class_9154<SyncTimezonePayload> SYNC_TIMEZONE_ID =
            new class_8710.class_9154<>(class_2960.method_60655("realtime_world_time", "sync_timezone"));

    private Payloads() {
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(SET_TIMEZONE_ID, SetTimezonePayload.CODEC);
        PayloadTypeRegistry.playS2C().register(SYNC_TIMEZONE_ID, SyncTimezonePayload.CODEC);
    }

    /**
     * C2S : le client envoie la configuration voulue.
     */
    public record SetTimezonePayload(String zoneId, boolean syncEnabled) implements class_8710 {

        /**
         * zoneId is encoded before syncEnabled and decoded in that same order into the
         * constructor, so adding a field means extending both the codec list and the record.
         */
        public static final class_9139<class_9129, SetTimezonePayload> CODEC =
                class_9139.method_56435(
                        class_9135.field_48554, SetTimezonePayload::zoneId,
                        class_9135.field_48547, SetTimezonePayload::syncEnabled,
                        SetTimezonePayload::new);

        /**
         * Returns the id that register() paired with this record's codec.
         */
        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SET_TIMEZONE_ID;
        }
    }

    /**
     * S2C : le serveur informe les clients de la configuration actuelle.
     */
    public record SyncTimezonePayload(String zoneId, boolean syncEnabled) implements class_8710 {

        /**
         * Has the same wire layout as the set payload, but as its own type with its own id, so
         * each direction is registered apart.
         */
        public static final class_9139<class_9129, SyncTimezonePayload> CODEC =
                class_9139.method_56435(
                        class_9135.field_48554, SyncTimezonePayload::zoneId,
                        class_9135.field_48547, SyncTimezonePayload::syncEnabled,
                        SyncTimezonePayload::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return SYNC_TIMEZONE_ID;
        }
    }
}
