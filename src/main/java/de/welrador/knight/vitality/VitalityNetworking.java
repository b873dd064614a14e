/*
 * Writes payloads for two knight-namespace channels and sends each one to a single player. The
 * vitality sync reads VitalityStorage, and the combat-death packet goes to the victim with data
 * about the killer. Each call fills a new buffer, so the receiver must read the fields in write
 * order.
 */
package de.welrador.knight.vitality;

import io.netty.buffer.Unpooled;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class VitalityNetworking {

    public static final class_2960 SYNC_VITALITY =
            new class_2960("knight", "sync_vitality");

    public static final class_2960 COMBAT_DEATH =
            new class_2960("knight", "combat_death");

    /** Vitalität des Spielers an den Client senden */
    public static void sendVitality(class_3222 player) {
        // A player with no stored entry reads as the default 5.
        int vitality = VitalityStorage.get(player);

        class_2540 buf = new class_2540(Unpooled.buffer());
        buf.writeInt(vitality);

        ServerPlayNetworking.send(player, SYNC_VITALITY, buf);
    }

    /** Sendet dem Opfer Killer-UUID, verlorenen Herz-Index und das Item in der Haupthand des Killers */
    public static void sendCombatDeath(class_3222 victim, class_3222 killer, int lostHeartIndex) {
        class_2540 buf = new class_2540(Unpooled.buffer());
        // Fields are written in the order UUID, then int, then method_6047's value.
        buf.method_10797(killer.method_5667());
        buf.writeInt(lostHeartIndex);
        buf.method_10793(killer.method_6047());

        ServerPlayNetworking.send(victim, COMBAT_DEATH, buf);
    }

}
