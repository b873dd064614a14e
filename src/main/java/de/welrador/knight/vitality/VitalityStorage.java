/*
 * Holds vitality per player UUID in a shared static map, which reads 5 when absent and never
 * stores a value below 0. set also sends the value to the client, and at zero it marks the UUID in
 * EliminationStorage and sends the eliminated message. setOffline only writes the map.
 */
package de.welrador.knight.vitality;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class VitalityStorage {

    protected static final Map<UUID, Integer> DATA = new HashMap<>();

    public static int get(class_3222 player) {
        return DATA.getOrDefault(player.method_5667(), 5);
    }

    /** Setzt Vitalität für OFFLINE-Spieler (nur Speicher, kein Packet) */
    public static void setOffline(UUID uuid, int vitality) {
        DATA.put(uuid, Math.max(0, vitality));
    }

    public static void set(class_3222 player, int value) {
        int clamped = Math.max(0, value);
        UUID uuid = player.method_5667();

        DATA.put(uuid, clamped);

        if (clamped <= 0) {
            EliminationStorage.eliminate(uuid);
            player.field_13987.method_14367(class_2561.method_43470("§6§lMINECRAFT KNIGHT\n\n§7Du hast keine Vitalität mehr.\n§7Damit bist du §c§lAUSGESCHIEDEN."));
        }

        VitalityNetworking.sendVitality(player);
    }

    /**
     * From 1 this stores 0 and eliminates the player, and from 0 it stays at 0 and eliminates
     * again.
     */
    public static void loseOne(class_3222 player) {
        set(player, get(player) - 1);
    }
}
