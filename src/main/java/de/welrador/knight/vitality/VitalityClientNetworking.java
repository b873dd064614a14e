/*
 * Registers client receivers for two packets: a vitality value that updates the HUD, and a
 * combat-death event that starts the death animation.
 */
package de.welrador.knight.vitality;

import java.util.UUID;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1799;

public class VitalityClientNetworking {

    public static void register() {

        // Vitalität empfangen
        ClientPlayNetworking.registerGlobalReceiver(
                VitalityNetworking.SYNC_VITALITY,
                (client, handler, buf, responseSender) -> {

                    int newVitality = buf.readInt();

                    client.execute(() -> {
                        VitalityHUD.setVitality(newVitality);
                    });
                }
        );

        // COMBAT_DEATH empfangen
        ClientPlayNetworking.registerGlobalReceiver(
                VitalityNetworking.COMBAT_DEATH,
                (client, handler, buf, responseSender) -> {

                    // Fields are read in the order the sender writes them: UUID, int, then item
                    // stack. Only the decoded values are passed to client.execute, which runs the
                    // animation start on the client thread.
                    UUID killerId = buf.method_10790();
                    int lostIndex = buf.readInt();
                    class_1799 sword = buf.method_10819();

                    client.execute(() -> {
                        CombatDeathAnimation.start(killerId, lostIndex, sword);
                    });
                }
        );
    }
}
