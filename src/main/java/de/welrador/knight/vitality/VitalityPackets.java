/*
 * Declares three knight-namespace identifiers, and SYNC_VITALITY has the same value as
 * VitalityNetworking.SYNC_VITALITY, so both name one channel.
 */
package de.welrador.knight.vitality;

import net.minecraft.class_2960;

/**
 * Paket-IDs für die Vitalitäts-Synchronisation.
 */
public class VitalityPackets {

    // Server → Client
    public static final class_2960 SYNC_VITALITY =
            new class_2960("knight", "sync_vitality");

    public static final class_2960 SET_VITALITY =
            new class_2960("knight", "set_vitality");

    public static final class_2960 DEBUG =
            new class_2960("knight", "debug_packet");
}
