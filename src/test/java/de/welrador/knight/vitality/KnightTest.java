/*
 * Exercises the mod end to end by passing console lines to Main.run: player actions such as join,
 * leave, hit, equip, use, tick and hud, plus /knight commands. Each test captures the printed text
 * through run and checks it together with state read from VitalityStorage, EliminationStorage,
 * CombatManager, VitalityHUD and CombatDeathAnimation. All tests share the one server started in
 * start, and that state is reached through static members, so each test uses its own player names
 * to keep out of the others' data. Only the client's player Me is changed by more than one test.
 * New players start at 5 vitality, and the expected numbers below build on that.
 */
package de.welrador.knight.vitality;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodNode;

// Startet den Mod einmal über die Stand-in-Konsole; "Me" ist der Spieler dieses Clients.
class KnightTest {

    @BeforeAll
    static void start() throws Exception {
        // The null check lets the server start and the join of Me happen only once, however many
        // times this hook runs.
        if (Main.server == null) {
            Main.start();
            Main.run("join Me");
        }
    }

    /**
     * Swaps System.out for a buffer while the lines run, so everything Main prints is captured.
     * The finally block restores the console even when a line throws. The captured text is then
     * echoed so it still shows in the test log. Anything another thread prints during this window
     * would land in the buffer too.
     */
    private static String run(String... lines) {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) Main.run(line);
        } finally {
            System.setOut(console);
        }
        console.print(out.toString(StandardCharsets.UTF_8));
        return out.toString(StandardCharsets.UTF_8);
    }

    private static class_3222 player(String name) {
        // Looks up an online player by name; the tests expect null once that player has been
        // kicked.
        return Main.server.method_3760().method_14566(name);
    }

    private static UUID uuid(String name) {
        // Resolves the UUID through a name lookup that, as the tests show, still works after a
        // kick, so storage can be checked for players who are no longer online. orElseThrow raises
        // NoSuchElementException for a name that was never seen.
        return Main.server.method_3793().method_14515(name).orElseThrow().getId();
    }

    private static class_1642 dummy(String name) {
        // Scans every world entity for a class_1642 with this display name. reduce keeps the last
        // match, so a newer one wins over an older one with the same name. Null means none exists.
        return (class_1642) Main.server.world.entities.stream().filter(e -> e instanceof class_1642 && e.method_5477().getString().equals(name)).reduce((a, b) -> b).orElse(null);
    }

    @Test
    void modStartRegistersContent() {
        assertNotNull(class_7923.field_41175.method_10223(new class_2960("knight", "vitality_ore")));
        assertEquals(1, class_7923.field_41178.method_10223(new class_2960("knight", "vitality_reviver")).maxCount);
        // The block tab must hold exactly the ore, and a command naming an unknown player must be
        // rejected.
        assertEquals("[1x knight:vitality_ore]", class_7923.field_44687.method_10223(new class_2960("knight", "knight_blocks")).entries().toString());
        assertEquals("Knight", class_7923.field_44687.method_10223(new class_2960("knight", "knight_tab")).displayName.getString());
        assertTrue(run("/knight vitality add Nobody 1").contains("No player was found"));
    }

    @Test
    void vitalityAddSyncsAndRefusesZero() {
        String out = run("join Ada", "/knight vitality add Ada 2", "/knight vitality add Ada 0");
        // The same command is run straight through the dispatcher, with method_9206(0) applied to
        // the server's source. It returns 0 and Ada stays at 7 (5 + 2), so that source is refused.
        assertEquals(0, Main.server.method_3734().method_44252(Main.server.method_3739().method_9206(0), "/knight vitality add Ada 1"));
        assertEquals(7, VitalityStorage.get(player("Ada")));
        // The sync payload carries the new total, 7, written as eight digits.
        assertTrue(out.contains("Paket an Ada: knight:sync_vitality 00000007"));
        assertTrue(out.contains("Vitalität erhöht: §e+2"));
        assertTrue(out.contains("Integer must not be less than 1, found 0"));
    }

    @Test
    void vitalityRemoveStopsAtZeroAndEliminates() {
        // Bea starts at 5, and removing 2 leaves 3. Removing 9 next stops at 0 rather than -6,
        // which also eliminates and kicks her.
        run("join Bea", "/knight vitality remove Bea 2");
        assertEquals(3, VitalityStorage.get(player("Bea")));
        String out = run("/knight vitality remove Bea 9");
        // DATA is read by UUID because Bea is no longer online, so player() would return null.
        assertEquals(0, VitalityStorage.DATA.get(uuid("Bea")));
        assertTrue(EliminationStorage.isEliminated(uuid("Bea")));
        assertTrue(out.contains("Bea gekickt: §6§lMINECRAFT KNIGHT |  | §7Du hast keine Vitalität mehr."));
        assertNull(player("Bea"));
    }

    @Test
    void eliminateKicksAndBlocksJoining() {
        // Elimination sets stored vitality to 0 and kicks the player.
        String out = run("join Cid", "/knight eliminate Cid");
        assertTrue(out.contains("Spieler §fCid §c wurde eliminiert.") && out.contains("Cid gekickt"));
        assertEquals(0, VitalityStorage.DATA.get(uuid("Cid")));
        // A later join is kicked before the join message is ever printed.
        out = run("join Cid");
        assertTrue(out.contains("Cid gekickt") && !out.contains("Cid betritt"));
        assertNull(player("Cid"));
    }

    @Test
    void reviveUnknownOnlineAndOffline() {
        assertTrue(run("/knight revive Ghost").contains("Fehler: §cSpieler §f'Ghost' §cwurde nie auf diesem Server gesehen."));
        // Dan goes to 8 (5 + 3), and revive brings him to 1, so revive sets the value rather than
        // adding to it.
        run("join Dan", "/knight vitality add Dan 3", "/knight revive Dan");
        assertEquals(1, VitalityStorage.get(player("Dan")));
        run("/knight eliminate Dan");
        // After elimination, revive also works while Dan is offline, and the stored 1 is synced
        // when he joins again.
        assertTrue(run("/knight revive Dan").contains("wiederbelebt (§eoffline§a)"));
        String out = run("join Dan");
        assertTrue(out.contains("Paket an Dan: knight:sync_vitality 00000001"));
        assertEquals(1, VitalityStorage.get(player("Dan")));
    }

    @Test
    void joinSyncsVitality() {
        // A first join syncs the starting value 5.
        assertTrue(run("join Eve").contains("Paket an Eve: knight:sync_vitality 00000005"));
    }

    @Test
    void respawnSyncsNewPlayer() {
        run("join Fin", "join Fox");
        class_3222 before = player("Fin");
        // The 30-point hit kills Fin, who respawns as a new player object.
        String out = run("hit Fox Fin 30");
        assertNotSame(before, player("Fin"));
        // Searching only after "Fin respawnt" proves the packet with 4 (5 - 1) was sent after the
        // respawn. If that line is missing, indexOf gives -1 and substring throws.
        assertTrue(out.substring(out.indexOf("Fin respawnt")).contains("Paket an Fin: knight:sync_vitality 00000004"));
    }

    @Test
    void onlineEliminatedWithVitalityIsLifted() {
        run("join Gus");
        // Gus is marked eliminated while online and still at 5.
        EliminationStorage.eliminate(uuid("Gus"));
        // Within 20 ticks the elimination is lifted and a message is shown.
        assertTrue(run("tick 20").contains("[Gus] §aDu hast wieder Vitalität"));
        assertFalse(EliminationStorage.isEliminated(uuid("Gus")));
    }

    @Test
    void combatTagAddsTimeAndEnds() {
        // Hal hits Hex, then Hex hits Hal.
        String out = run("join Hal", "join Hex", "hit Hal Hex 1", "hit Hex Hal 1");
        assertTrue(out.contains("[Hex] §c⚔ Du befindest dich nun im Kampf."));
        // Hal's counter reads 1200 after both hits, so the second hit does not push it past 1200.
        assertEquals(1200, CombatManager.getInternalData(uuid("Hal")).combatTicks);
        // After 20 ticks the action bar shows 59s: (1200 - 20) / 20.
        assertTrue(run("tick 20").contains("[Hal Actionbar] §c⚔ IM KAMPF · §e59s"));
        // 1180 more ticks bring the total to 1200, which ends combat for both players.
        out = run("tick 1180");
        assertTrue(out.contains("[Hal] §a✔ Kampf beendet.") && out.contains("[Hex] §a✔ Kampf beendet."));
        assertFalse(CombatManager.isInCombat(player("Hal")) || CombatManager.isInCombat(player("Hex")));
    }

    @Test
    void combatLogLeavesDummy() {
        // Leaving outside combat costs nothing and leaves no dummy.
        run("join Ivo", "join Ian", "leave Ian");
        // getOrDefault accepts either no entry or a stored 5.
        assertEquals(5, VitalityStorage.DATA.getOrDefault(uuid("Ian"), 5));
        assertNull(dummy("Ian"));
        // This time Ian leaves while tagged, with a sword in the chest slot and a trident in the
        // main hand.
        run("join Ian", "equip Ian chest minecraft:diamond_sword", "equip Ian mainhand minecraft:trident", "hit Ivo Ian 2", "leave Ian");
        // One vitality is taken, and a dummy stays behind with Ian's equipment and a health of
        // 18.0 after the 2-point hit.
        assertEquals(4, VitalityStorage.DATA.get(uuid("Ian")));
        class_1642 dummy = dummy("Ian");
        assertEquals(18.0F, dummy.method_6032());
        assertEquals("1x minecraft:diamond_sword", dummy.method_6118(class_1304.field_6174).toString());
        assertEquals("1x minecraft:trident", dummy.method_6047().toString());
        // The dummy is still alive after 1160 ticks in total, because the hit at 580 restarted its
        // countdown. It is gone once 600 ticks have passed since that hit.
        run("tick 580", "hit Ivo Ian 1", "tick 580");
        assertTrue(dummy.method_5805());
        run("tick 20");
        assertFalse(dummy.method_5805());
    }

    @Test
    void killedDummySplitsItems() {
        // Jay carries five distinct items across five slots, is tagged by Jon's hit and leaves
        // while tagged, so a dummy takes his place.
        run("join Jon", "join Jay", "equip Jay chest minecraft:diamond_sword", "equip Jay legs minecraft:trident",
                "equip Jay feet minecraft:ender_pearl", "equip Jay mainhand knight:vitality_reviver", "equip Jay offhand knight:vitality_ore",
                "hit Jon Jay 1", "leave Jay");
        // Killing the dummy and rejoining must account for each item exactly once, either dropped
        // or handed back to Jay.
        String out = run("hit Jon Jay 50", "tick 20", "join Jay");
        List<String> items = new ArrayList<>();
        for (String line : out.split("\n")) {
            if (line.startsWith("Jay lässt fallen: ") || line.startsWith("Jay erhält ")) items.add(line.substring(line.indexOf("1x")));
        }
        // Sorting makes the check independent of which path each item took.
        items.sort(null);
        assertEquals(List.of("1x knight:vitality_ore", "1x knight:vitality_reviver", "1x minecraft:diamond_sword", "1x minecraft:ender_pearl", "1x minecraft:trident"), items);
        // The main inventory holds exactly the handed-back items, counted as occurrences of "Jay
        // erhält", and no equipment slot keeps anything.
        assertEquals(out.split("Jay erhält").length - 1, player("Jay").method_31548().main.size());
        assertTrue(Arrays.stream(class_1304.values()).allMatch(slot -> player("Jay").method_6118(slot).method_7960()));
    }

    @Test
    void combatDeathCostsVitalityAndEliminatesAtZero() {
        // A killing blow by Kai costs Kim one vitality (5 to 4), is broadcast, and sends Kim a
        // combat_death packet.
        String out = run("join Kai", "join Kim", "equip Kai mainhand minecraft:diamond_sword", "hit Kai Kim 30");
        assertEquals(4, VitalityStorage.get(player("Kim")));
        assertTrue(out.contains("[Broadcast] §c⚔ Kai hat Kim getötet (§e-1 Vitalität§c)."));
        assertTrue(out.contains("Paket an Kim: knight:combat_death"));
        // Removing 3 leaves 1, so the next kill reaches 0. Kim is then eliminated and kicked
        // instead of respawning.
        out = run("/knight vitality remove Kim 3", "hit Kai Kim 30");
        assertTrue(out.contains("Kim ist ausgeschieden.") && out.contains("Kim gekickt") && !out.contains("Kim respawnt"));
        assertTrue(EliminationStorage.isEliminated(uuid("Kim")));
    }

    @Test
    void tridentsAndPearlsInCombat() {
        run("join Lea", "join Leo", "equip Lea mainhand minecraft:trident riptide 1");
        // A riptide trident can be used outside combat.
        assertFalse(run("use Lea").contains("Dreizack"));
        run("hit Leo Lea 1");
        // After Leo's hit, the riptide trident is blocked.
        assertTrue(run("use Lea").contains("Dieser Dreizack ist im Kampf deaktiviert."));
        run("equip Lea mainhand minecraft:trident channeling 1");
        // For channeling the test only checks that the word Dreizack is printed, while an
        // unenchanted trident prints nothing about it.
        assertTrue(run("use Lea").contains("Dreizack"));
        run("equip Lea mainhand minecraft:trident");
        assertFalse(run("use Lea").contains("Dreizack"));
        run("equip Lea mainhand minecraft:ender_pearl");
        // No ticks run in between, so Lea is still tagged.
        String[] uses = new String[64];
        Arrays.fill(uses, "use Lea");
        assertFalse(run(uses).contains("Limit"));
        // The first 64 pearl uses pass, and the 65th reports the limit.
        assertTrue(run("use Lea").contains("Enderperlen\u2011Limit im Kampf erreicht"));
    }

    @Test
    void armorChangesInCombat() {
        run("join Max", "join Mia");
        class_3222 max = player("Max");
        class_1799 sword = new class_1799(class_1802.field_8802);
        // onArmorChange is called directly. Outside combat, field_6174 gives false.
        assertFalse(CombatManager.onArmorChange(max, class_1304.field_6174, sword));
        run("hit Mia Max 1");
        // In combat, field_6166 and field_6169 give true, while field_6174, field_6173 and
        // field_6172 give false.
        assertFalse(CombatManager.onArmorChange(max, class_1304.field_6174, sword));
        assertFalse(CombatManager.onArmorChange(max, class_1304.field_6173, sword));
        assertFalse(CombatManager.onArmorChange(max, class_1304.field_6172, sword));
        assertTrue(CombatManager.onArmorChange(max, class_1304.field_6166, sword));
        assertTrue(CombatManager.onArmorChange(max, class_1304.field_6169, sword));
        // After 600 more ticks and a fresh hit, field_6174 still gives false.
        run("tick 600", "hit Mia Max 1");
        assertFalse(CombatManager.onArmorChange(max, class_1304.field_6174, sword));
    }

    @Test
    void vitalityReviverAddsOne() {
        // Using the reviver adds one (5 to 6) and plays a sound for Ned without any console
        // output. It also uses up the item and puts a 40-tick cooldown on it.
        String out = run("join Ned", "equip Ned mainhand knight:vitality_reviver", "use Ned");
        assertEquals(6, VitalityStorage.get(player("Ned")));
        assertTrue(out.contains("Sound minecraft:entity.experience_orb.pickup bei Ned") && !out.contains("[Konsole]"));
        assertTrue(player("Ned").method_6047().method_7960());
        assertEquals(40, player("Ned").method_7357().cooldowns.get(class_7923.field_41178.method_10223(new class_2960("knight", "vitality_reviver"))));
    }

    @Test
    void hudShowsSyncedVitality() {
        run("/knight vitality remove Me 1");
        int vitality = VitalityStorage.get(player("Me"));
        // The HUD value must equal the server's value after the removal, which shows the sync
        // reached the client.
        assertEquals(vitality, VitalityHUD.getVitality());
        String out = run("hud 1");
        // Five empty slots are always drawn, plus min(5, vitality) filled ones. "vitality.png"
        // does not occur inside "vitality_empty.png", so the two counts stay separate.
        assertEquals(5, out.split("vitality_empty.png").length - 1);
        assertEquals(Math.min(5, vitality), out.split("vitality.png").length - 1);
        assertTrue(out.contains("vitality_empty.png 204 180 8 8") && out.contains("vitality_empty.png 219 190 8 8"));
        // Adding 2 leaves Me one above the value this test started with. Test order is not fixed,
        // so the next test reads the current value instead of assuming one.
        run("/knight vitality add Me 2");
    }

    @Test
    void combatDeathAnimationOnVictimsClient() {
        // lostIndex is the 0-based slot of the point the kill removes. It is read from the current
        // value because other tests change Me.
        int lostIndex = VitalityStorage.get(player("Me")) - 1;
        run("join Ole", "equip Ole mainhand minecraft:trident", "hit Ole Me 30");
        assertTrue(CombatDeathAnimation.isActive());
        List<CombatDeathAnimation.State> states = new ArrayList<>();
        StringBuilder frames = new StringBuilder();
        // Rendering a hud frame is the only action inside the loop, so it must advance the
        // animation. The cap of 300 frames bounds the loop, and the isActive check after it fails
        // if the animation runs longer.
        for (int i = 0; i < 300 && CombatDeathAnimation.isActive(); i++) {
            CombatDeathAnimation.State state = CombatDeathAnimation.getState();
            // Each state is recorded once, when it changes. The list must therefore equal the enum
            // order, with every state visited and none skipped or repeated.
            if (states.isEmpty() || states.get(states.size() - 1) != state) states.add(state);
            String frame = run("hud 1");
            // Ole's entity is drawn once per frame before EXITING and not at all from EXITING on.
            // compareTo follows the enum declaration order.
            assertEquals(state.compareTo(CombatDeathAnimation.State.EXITING) < 0 ? 1 : 0, frame.split("Entity Ole").length - 1, state.name());
            frames.append(frame);
        }
        assertEquals(Arrays.asList(CombatDeathAnimation.State.values()), states);
        assertFalse(CombatDeathAnimation.isActive());
        assertTrue(frames.toString().contains("Entity Ole hält 1x minecraft:trident"));
        // The lost slot is drawn empty at x = 173 + 20 * lostIndex, y = 190. With lostIndex 4 that
        // is x = 253.
        assertTrue(frames.toString().contains("vitality_empty.png " + (173 + lostIndex * 20) + " 190 8 8"));
    }

    @Test
    void mixinTargetsExist() throws Exception {
        JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/knight.mixins.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        List<JsonElement> mixins = new ArrayList<>();
        config.getAsJsonArray("mixins").forEach(mixins::add);
        config.getAsJsonArray("client").forEach(mixins::add);
        assertEquals(2, mixins.size());
        for (JsonElement name : mixins) {
            ClassNode mixin = new ClassNode();
            // ClassReader reads the class file bytes by name without loading the class.
            new ClassReader(config.get("package").getAsString() + "." + name.getAsString()).accept(mixin, 0);
            // Only the first @Mixin target is checked, and it is read from the invisible,
            // class-retention annotations.
            Type target = (Type) ((List<?>) value(mixin.invisibleAnnotations, "Mixin", "value")).get(0);
            Class<?> targetClass = Class.forName(target.getClassName());
            for (MethodNode handler : mixin.methods) {
                // @Inject is read from the visible annotations; handlers without it are skipped.
                List<?> methods = (List<?>) value(handler.visibleAnnotations, "Inject", "method");
                if (methods == null) continue;
                Type[] args = Type.getArgumentTypes(handler.desc);
                for (Object method : methods) {
                    // getDeclaredMethods ignores inherited methods, and names must match exactly.
                    // A target method declared only in a superclass, or given with a descriptor,
                    // therefore fails here.
                    assertTrue(Arrays.stream(targetClass.getDeclaredMethods()).anyMatch(m -> m.getName().equals(method)
                            && Arrays.equals(Type.getArgumentTypes(m), Arrays.copyOf(args, args.length - 1))), name + " -> " + method);
                }
            }
        }
    }

    /**
     * ASM keeps annotation values as a flat list that alternates name and value, so a value sits
     * at indexOf(key) + 1. An annotation matches by the simple name at the end of its descriptor.
     * A null list counts as empty, and null comes back when nothing matches.
     */
    private static Object value(List<AnnotationNode> annotations, String type, String key) {
        for (AnnotationNode annotation : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (annotation.desc.endsWith("/" + type + ";")) return annotation.values.get(annotation.values.indexOf(key) + 1);
        }
        return null;
    }
}
