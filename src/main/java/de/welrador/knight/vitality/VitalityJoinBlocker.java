/*
 * Registers two Fabric connection listeners, one at INIT and one at JOIN. Each takes the
 * connecting player's UUID and looks it up in EliminationStorage, which VitalityStorage.set fills
 * when vitality reaches zero. If the UUID is marked eliminated, the listener passes
 * ELIMINATED_MESSAGE to method_14367 on the player's field_13987. Each call of register adds both
 * listeners again.
 */
package de.welrador.knight.vitality;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class VitalityJoinBlocker {

    /**
     * This is the same text that VitalityStorage.set sends, and the § codes set its colour and
     * bold.
     */
    private static final class_2561 ELIMINATED_MESSAGE =
            class_2561.method_43470("§6§lMINECRAFT KNIGHT\n\n§7Du hast keine Vitalität mehr.\n§7Damit bist du §c§lAUSGESCHIEDEN.");

    public static void register() {

        // ------------------------------------------------------------
        // 1) INIT-Event → greift beim Verbindungsaufbau
        // ------------------------------------------------------------
        ServerPlayConnectionEvents.INIT.register((handler, server) -> {
            class_3222 player = handler.field_14140;
            UUID uuid = player.method_5667();

            if (EliminationStorage.isEliminated(uuid)) {
                player.field_13987.method_14367(ELIMINATED_MESSAGE);
            }
        });

        // ------------------------------------------------------------
        // 2) JOIN-Event → gleiche Prüfung beim Betreten
        // ------------------------------------------------------------
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            UUID uuid = player.method_5667();

            // The JOIN listener repeats the INIT check.
            if (EliminationStorage.isEliminated(uuid)) {
                player.field_13987.method_14367(ELIMINATED_MESSAGE);
            }
        });
    }
}
