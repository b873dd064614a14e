package de.welrador.knight.vitality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class CombatLogDummyManager {

    private static final Map<UUID, DummyData> ACTIVE_DUMMIES = new HashMap<>();
    /**
     * One list per UUID; a later death overwrites a list that was never restored.
     */
    private static final Map<UUID, List<class_1799>> SAVED_ITEMS = new HashMap<>();

    private static final int DUMMY_LIFETIME_TICKS = 20 * 30; // 30 Sekunden

    public static class DummyData {
        public class_1642 dummy;
        public int timer;
    }

    // =====================================================
    // Dummy spawnen
    // =====================================================

    public static void spawnDummy(class_3222 player) {

        UUID uuid = player.method_5667();

        if (ACTIVE_DUMMIES.containsKey(uuid)) return;

        class_3218 world = player.method_51469();

        class_1642 dummy = new class_1642(world);

        // Position übernehmen
        dummy.method_5814(
                player.method_23317(),
                player.method_23318(),
                player.method_23321()
        );

        dummy.method_5665(player.method_5477());
        dummy.method_5880(true);

        dummy.method_5977(true);           // bewegt sich nicht
        dummy.method_5803(true);
        dummy.method_5639(0);
        dummy.method_5971();

        // Kopf setzen (Spieler-Kopf)
        class_1799 head = new class_1799(class_1802.field_8575);

        // The skull owner is set from the player's name string, not the UUID.
        head.method_7948().method_10582("SkullOwner", player.method_5477().getString());

        dummy.method_5673(class_1304.field_6169, head);

        // ------------------------------------------------------------
        // 1. Rüstung übernehmen
        // ------------------------------------------------------------
        for (class_1304 slot : class_1304.values()) {

            // Only armor-type slots pass, and the head slot is one of them, so a worn helmet
            // replaces the skull set above.
            if (slot.method_5925() != class_1304.class_1305.field_6178) continue;

            class_1799 armor = player.method_6118(slot);
            if (!armor.method_7960()) {
                dummy.method_5673(slot, armor.method_7972());
            }
        }

        // ------------------------------------------------------------
        // 2. Haupt- und Nebenhand übernehmen
        // ------------------------------------------------------------
        dummy.method_5673(class_1304.field_6173, player.method_6047().method_7972());
        dummy.method_5673(class_1304.field_6171, player.method_6079().method_7972());

        dummy.method_6033(player.method_6032());

        DummyData data = new DummyData();
        data.dummy = dummy;
        data.timer = DUMMY_LIFETIME_TICKS;

        ACTIVE_DUMMIES.put(uuid, data);

        world.method_8649(dummy);
    }

    // =====================================================
    // Dummy Treffer
    // =====================================================

    public static void onDummyHit(class_1642 zombie) {

        for (DummyData data : ACTIVE_DUMMIES.values()) {

            if (data.dummy == zombie) {

                data.timer = DUMMY_LIFETIME_TICKS; // Timer reset

                return;
            }
        }
    }

    // =====================================================
    // Tick (Dummy Timer + Tod Handling)
    // =====================================================

    public static void tick(MinecraftServer server) {

        if (ACTIVE_DUMMIES.isEmpty()) return;

        // Removals wait until after the loop because removing from a HashMap while iterating its
        // entry set throws ConcurrentModificationException.
        List<UUID> toRemove = new ArrayList<>();

        for (Map.Entry<UUID, DummyData> entry : ACTIVE_DUMMIES.entrySet()) {

            UUID uuid = entry.getKey();
            DummyData data = entry.getValue();

            if (!data.dummy.method_5805()) {

                handleDummyDeath(uuid, data, server);

                toRemove.add(uuid);
                continue;
            }

            data.timer -= 20; // tick() läuft nur einmal pro Sekunde (alle 20 Ticks)

            if (data.timer <= 0) {

                despawnDummy(data);
                toRemove.add(uuid);
            }
        }

        for (UUID uuid : toRemove) {
            ACTIVE_DUMMIES.remove(uuid);
        }
    }

    // =====================================================
    // Dummy Tod → Spieler bestraft
    // =====================================================

    private static void handleDummyDeath(
            UUID uuid,
            DummyData data,
            MinecraftServer server
    ) {

        // With no player found for the UUID, no vitality is lost, but the items are still split
        // and saved.
        class_3222 player =
                server.method_3760().method_14602(uuid);

        if (player != null) {
            VitalityStorage.loseOne(player);
        }

        List<class_1799> all = collectAllItems(data.dummy);

        List<class_1799> drops = new ArrayList<>();
        List<class_1799> keep = new ArrayList<>();

        Random r = new Random();

        for (class_1799 stack : all) {

            // Empty stacks, the skull and one further fixed item type are neither dropped nor
            // saved.
            if (stack.method_7960() || stack.method_7909() == class_1802.field_8511 || stack.method_7909() == class_1802.field_8575) continue;

            // Each stack has an independent even chance: with four stacks, all four drop in 1 of
            // 16 cases.
            if (r.nextBoolean()) {
                drops.add(stack);
            } else {
                keep.add(stack);
            }
        }

        // Drops direkt droppen
        for (class_1799 drop : drops) {
            data.dummy.method_5775(drop);
        }

        // Gerettete Items speichern
        SAVED_ITEMS.put(uuid, keep);

        // The map entry itself is removed by tick through its toRemove list.
        despawnDummy(data);
    }

    // =====================================================
    // Alle Items sammeln
    // =====================================================

    private static List<class_1799> collectAllItems(class_1642 dummy) {

        // Copies each stack, so the mob's own equipment is left as it was; the skull is filtered
        // here only in armor slots, while hand stacks are checked later in handleDummyDeath.
        List<class_1799> items = new ArrayList<>();

        // Rüstung sammeln
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5925() != class_1304.class_1305.field_6178) continue;

            class_1799 stack = dummy.method_6118(slot);
            if (!stack.method_7960() && stack.method_7909() != class_1802.field_8575) {
                items.add(stack.method_7972());
            }
        }

        // Beide Hände dazu
        class_1799 mainHand = dummy.method_6047();
        if (!mainHand.method_7960()) items.add(mainHand.method_7972());

        class_1799 offHand = dummy.method_6079();
        if (!offHand.method_7960()) items.add(offHand.method_7972());

        return items;
    }

    private static void despawnDummy(DummyData data) {
        // Only removes the entity; both maps are left for the caller to update.
        data.dummy.method_31472();
    }

    // =====================================================
    // Gespeicherte Items wiederherstellen
    // =====================================================

    public static void restoreItems(class_3222 player) {

        UUID uuid = player.method_5667();

        if (!SAVED_ITEMS.containsKey(uuid)) return;

        // remove consumes the list, so the items come back only once per saved death.
        List<class_1799> items = SAVED_ITEMS.remove(uuid);

        // Der Dummy trug Rüstung und Hände des Spielers: diese gehen verloren, nur die geretteten kommen zurück
        for (class_1304 slot : class_1304.values()) {
            player.method_5673(slot, class_1799.field_8037);
        }

        for (class_1799 stack : items) {
            // Saved stacks go into the general inventory, not back into the slots they came from.
            player.method_31548().method_7398(stack);
        }
    }
}
