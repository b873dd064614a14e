/*
 * On Fabric's AFTER_RESPAWN and COPY_FROM events, re-sends the stored vitality to the new player
 * entity through VitalityNetworking, keeping the client HUD synced after a respawn.
 */
package de.welrador.knight.vitality;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;

public class VitalityDeathHandler {

    public static void register() {

        // Nach Respawn → Vitalität neu senden
        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            VitalityNetworking.sendVitality(newPlayer);
        });

        // Nach Copy → Vitalität neu senden
        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            VitalityNetworking.sendVitality(newPlayer);
        });
    }
}
