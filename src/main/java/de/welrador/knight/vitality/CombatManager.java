/*
 * Tracks PvP combat state for each player on the server. A hit between two players tags both with
 * a shared countdown and sets each as the other's enemy. A tick that runs once per second counts
 * the countdown down, shows the remaining seconds to both players and ends combat at zero. While
 * the countdown runs, armor changes, riptide or channeling tridents and ender pearls are limited,
 * and logging out or dying costs one vitality through VitalityStorage. All state sits in one
 * static map keyed by player UUID; onHit creates the entries, and they are reset rather than
 * removed when combat ends.
 */
package de.welrador.knight.vitality;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1890;
import net.minecraft.class_1893;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class CombatManager {

    private static final int COMBAT_ADD_SECONDS = 30;
    /**
     * At 20 ticks per second, each hit adds 30 seconds, or 600 ticks.
     */
    private static final int COMBAT_ADD_TICKS = COMBAT_ADD_SECONDS * 20;
    private static final int MAX_ENDER_PEARLS = 64;
    private static final int MAX_ARMOR_CHANGES = 2;
    /**
     * State for one player in combat. onHit sets enemy and combatTicks together. A lastSentSeconds
     * of -1 means no countdown value has been shown yet, so the next tick always sends one.
     */
    public static class CombatData {
        UUID enemy;
        int combatTicks;

        int enderPearlsUsed;

        int armorChanges;
        boolean armorLocked;

        int lastSentSeconds = -1;
    }

    /**
     * Shared by every static method here; entries are only added (by getData) and reset, never
     * removed.
     */
    private static final Map<UUID, CombatData> DATA = new HashMap<>();

    /**
     * Creates an empty entry on first access. Only onHit calls this, so the other handlers get
     * null for a player who has never hit or been hit.
     */
    private static CombatData getData(UUID uuid) {
        return DATA.computeIfAbsent(uuid, u -> new CombatData());
    }

    /**
     * Unlike getData, returns null for an unknown player instead of creating an entry.
     */
    public static CombatData getInternalData(UUID uuid) {
        return DATA.get(uuid);
    }

    public static boolean isInCombat(class_3222 player) {
        CombatData data = DATA.get(player.method_5667());
        return data != null && data.combatTicks > 0 && data.enemy != null;
    }

    public static void onHit(class_3222 attacker, class_3222 victim) {
        if (attacker == null || victim == null || attacker == victim) return;

        UUID attackerId = attacker.method_5667();
        UUID victimId = victim.method_5667();

        CombatData attackerData = getData(attackerId);
        CombatData victimData = getData(victimId);

        // Read before the counters are overwritten, so the start message goes only to a player who
        // was not already in combat.
        boolean attackerWasInCombat = attackerData.combatTicks > 0;
        boolean victimWasInCombat = victimData.combatTicks > 0;

        // Both players get the larger remaining time plus 600 ticks. For example, an attacker at 0
        // and a victim at 200 ticks both end up at 800.
        int current = Math.max(attackerData.combatTicks, victimData.combatTicks);
        int newTicks = current + COMBAT_ADD_TICKS;

        attackerData.enemy = victimId;
        victimData.enemy = attackerId;

        attackerData.combatTicks = newTicks;
        victimData.combatTicks = newTicks;

        if (!attackerWasInCombat) {
            attacker.method_43496(class_2561.method_43470("§c⚔ Du befindest dich nun im Kampf."));
            // Forces the next tick to show the countdown, even if the seconds value matches one
            // sent in an earlier fight.
            attackerData.lastSentSeconds = -1;
        }
        if (!victimWasInCombat) {
            victim.method_43496(class_2561.method_43470("§c⚔ Du befindest dich nun im Kampf."));
            victimData.lastSentSeconds = -1;
        }
    }

    /**
     * Counts armor-slot changes while in combat. Returns false outside combat, for other slot
     * types and for the first two changes, each of which shows a count such as 1/2. Returns true
     * from the third change on, which also sets armorLocked until the combat ends.
     */
    public static boolean onArmorChange(class_3222 player, class_1304 slot, class_1799 newItem) {
        CombatData data = DATA.get(player.method_5667());
        if (data == null || data.combatTicks <= 0) return false;

        // Nur Armor-Slots (HEAD, CHEST, LEGS, FEET)
        if (slot.method_5925() != class_1304.class_1305.field_6178) return false;

        if (data.armorLocked) {
            player.method_43496(class_2561.method_43470("§cDeine Rüstung ist im Kampf gesperrt."));
            return true;
        }

        data.armorChanges++;
        // With MAX_ARMOR_CHANGES at 2, the third change is the first that exceeds the limit.
        if (data.armorChanges > MAX_ARMOR_CHANGES) {
            data.armorLocked = true;
            player.method_43496(class_2561.method_43470("§cDu hast deine Rüstung zu oft gewechselt. Die Slots sind nun gesperrt."));
            return true;
        }

        player.method_43496(class_2561.method_43470("§eRüstungswechsel: §f" + data.armorChanges + "§7/§f" + MAX_ARMOR_CHANGES));
        return false;
    }

    /**
     * Each call removes 20 ticks, so this must run once every 20 server ticks; the Knight
     * initializer calls it only when the tick count is divisible by 20.
     */
    public static void tick(MinecraftServer server) {
        if (DATA.isEmpty()) return;

        Map<UUID, CombatData> copy = new HashMap<>(DATA);

        for (Map.Entry<UUID, CombatData> entry : copy.entrySet()) {
            UUID uuid = entry.getKey();
            CombatData data = entry.getValue();
            if (data.combatTicks <= 0) continue;

            // tick() läuft nur einmal pro Sekunde (alle 20 Ticks)
            data.combatTicks = Math.max(0, data.combatTicks - 20);

            class_3222 player = server.method_3760().method_14602(uuid);
            class_3222 enemyPlayer = data.enemy != null ? server.method_3760().method_14602(data.enemy) : null;

            // Integer division: 780 ticks shows 39s, and the call that reaches 0 shows 0s before
            // combat ends.
            int seconds = data.combatTicks / 20;

            // Sends only when the shown second changes, which with one call per second is normally
            // every call.
            if (seconds != data.lastSentSeconds) {
                data.lastSentSeconds = seconds;

                class_2561 msg = class_2561.method_43470("§c⚔ IM KAMPF · §e" + seconds + "s");

                // sende an beide
                if (player != null) player.method_7353(msg, true);
                // Both tagged players' entries send to both players, so each can receive the same
                // countdown twice in one tick.
                if (enemyPlayer != null) enemyPlayer.method_7353(msg, true);
            }

            // endCombat resets this player's data and the enemy's data. If the enemy's entry comes
            // later in the same loop, it is skipped by the combatTicks check at the top.
            if (data.combatTicks <= 0) {
                endCombat(uuid, data.enemy, server);
            }
        }
    }

    /**
     * Tells whichever of the two players are online that combat ended, then resets both entries.
     * secondId may be null, and reset skips a missing entry.
     */
    private static void endCombat(UUID firstId, UUID secondId, MinecraftServer server) {
        CombatData da = DATA.get(firstId);
        CombatData db = secondId != null ? DATA.get(secondId) : null;

        class_3222 playerA = server.method_3760().method_14602(firstId);
        class_3222 playerB = secondId != null ? server.method_3760().method_14602(secondId) : null;

        if (playerA != null) playerA.method_43496(class_2561.method_43470("§a✔ Kampf beendet."));
        if (playerB != null) playerB.method_43496(class_2561.method_43470("§a✔ Kampf beendet."));

        reset(da);
        reset(db);
    }

    /**
     * Clears every field, including the pearl and armor counters, so each new combat starts with
     * fresh limits.
     */
    private static void reset(CombatData data) {
        if (data == null) return;

        data.combatTicks = 0;
        data.enemy = null;
        data.enderPearlsUsed = 0;
        data.armorChanges = 0;
        data.armorLocked = false;
        data.lastSentSeconds = -1;
    }

    /**
     * Uses the same test as isInCombat. A logout outside combat leaves the entry and vitality
     * untouched.
     */
    public static void onLogout(class_3222 player) {
        UUID uuid = player.method_5667();
        CombatData data = DATA.get(uuid);

        if (data != null && data.combatTicks > 0 && data.enemy != null) {
            // 1) Vitalität verlieren
            VitalityStorage.loseOne(player);

            // 2) Dummy spawnen
            CombatLogDummyManager.spawnDummy(player);

            // 3) Kampf beenden
            endCombat(uuid, data.enemy, player.field_13995);
        }
    }

    /**
     * Acts only while the victim is in combat, and endCombat then clears that state. A second call
     * for the same death therefore finds combatTicks at 0 and does nothing.
     */
    public static void onDeath(class_3222 victim) {
        UUID uuid = victim.method_5667();
        CombatData data = DATA.get(uuid);

        if (data != null && data.combatTicks > 0 && data.enemy != null) {
            // The killer is the current enemy, looked up among online players. If the enemy is
            // offline this is null, so no animation or broadcast happens, but vitality is still
            // lost.
            class_3222 killer = victim.field_13995.method_3760().method_14602(data.enemy);

            int before = VitalityStorage.get(victim);
            VitalityStorage.loseOne(victim);
            int after = VitalityStorage.get(victim);

            // Zero-based index of the lost heart: 3 vitality before gives index 2. The value is
            // clamped to 0 when vitality was already 0.
            int lostHeartIndex = Math.max(0, before - 1);

            // CLIENT-ANIMATION SENDEN
            if (killer != null) {
                VitalityNetworking.sendCombatDeath(victim, killer, lostHeartIndex);
            }

            // Globale Broadcast-Message
            if (killer != null) {
                // A remaining vitality of 0 or less selects the elimination broadcast. Otherwise
                // the loss shown is before - after, for example 1 for a drop from 3 to 2.
                if (after <= 0) {
                    victim.field_13995.method_3760().method_43514(
                            class_2561.method_43470("§c⚔ " + killer.method_5477().getString() + " hat " + victim.method_5477().getString() +
                                    " getötet. §4" + victim.method_5477().getString() + " ist ausgeschieden."),
                            false
                    );
                } else {
                    victim.field_13995.method_3760().method_43514(
                            class_2561.method_43470("§c⚔ " + killer.method_5477().getString() + " hat " + victim.method_5477().getString() +
                                    " getötet (§e-" + (before - after) + " Vitalität§c)."),
                            false
                    );
                }
            }

            victim.method_43496(class_2561.method_43470("§4✖ Deine Vitalität wurde im Kampf erschöpft."));

            endCombat(uuid, data.enemy, victim.field_13995);
        }
    }

    /**
     * Returns true when the use is refused with a message. That happens in combat for a trident
     * whose riptide or channeling level is above 0, or for an ender pearl once 64 have been
     * counted.
     */
    public static boolean onUseItem(class_3222 player, class_1799 stack) {
        if (stack.method_7960()) return false;

        UUID uuid = player.method_5667();
        CombatData data = DATA.get(uuid);
        boolean inCombat = data != null && data.combatTicks > 0;

        // Dreizack Riptide/Channeling blockieren
        if (inCombat && stack.method_7909() == class_1802.field_8547) {
            int riptide = class_1890.method_8225(class_1893.field_9104, stack);
            int channeling = class_1890.method_8225(class_1893.field_9117, stack);

            if (riptide > 0 || channeling > 0) {
                player.method_43496(class_2561.method_43470("§cDieser Dreizack ist im Kampf deaktiviert."));
                return true;
            }
        }

        // Enderperlen‑Limit
        if (inCombat && stack.method_7909() == class_1802.field_8634) {
            // The check runs before the increment, so uses 1 to 64 pass and the 65th is refused.
            if (data.enderPearlsUsed >= MAX_ENDER_PEARLS) {
                player.method_43496(class_2561.method_43470("§cDu hast das Enderperlen\u2011Limit im Kampf erreicht."));
                return true;
            }
            data.enderPearlsUsed++;
        }

        return false;
    }
}
