// Stand-in für den Host: Minecraft-Server mit dem Teil von Fabric Loader, der die Mods startet, und eine Konsole.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.Scanner;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1893;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_7923;

public class Main {
    public static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        start();
        Scanner in = new Scanner(System.in, StandardCharsets.UTF_8);
        while (in.hasNextLine()) run(in.nextLine());
    }

    /** Lädt den Mod wie Fabric Loader (einmal pro JVM) und startet den Server. */
    public static synchronized void start() throws Exception {
        if (server != null) return;
        class_1802.field_8547.method_8389(); // Vanilla-Items zuerst registrieren
        JsonObject mod = JsonParser.parseReader(resource("/fabric.mod.json")).getAsJsonObject();
        Reader lang = resource("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        JsonParser.parseReader(lang).getAsJsonObject().entrySet().forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
        // Client entrypoints run in the same process right after the main ones, where a dedicated
        // server under Fabric Loader would skip them.
        for (String side : new String[] {"main", "client"}) {
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(side)) {
                Object init = Class.forName(entry.getAsString()).getConstructor().newInstance();
                if (init instanceof ModInitializer m) m.onInitialize();
                if (init instanceof ClientModInitializer c) c.onInitializeClient();
            }
        }
        server = new MinecraftServer();
        // Fires command registration once, passing null where Fabric API supplies the registry
        // access.
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), null, class_2170.class_5364.field_25421);
        class_7923.field_41175.entries.keySet().forEach(id -> System.out.println("Block " + id));
        class_7923.field_41178.entries.forEach((id, item) -> System.out.println("Item " + id + " (Stapel bis " + item.maxCount + ")"));
        class_7923.field_44687.entries.forEach((id, group) -> System.out.println("Item-Gruppe " + id + " '" + group.displayName.getString() + "': " + group.entries()));
    }

    private static Reader resource(String path) {
        return new InputStreamReader(Main.class.getResourceAsStream(path), StandardCharsets.UTF_8);
    }

    /** Eine Konsolenzeile; ein Kick wirkt, sobald sie zurückkehrt. */
    public static void run(String line) {
        String[] a = line.trim().split(" +");
        try {
            switch (a[0]) {
                case "join" -> server.method_3760().connect(a[1]);
                case "leave" -> server.method_3760().disconnect(player(a[1]));
                case "equip" -> equip(a);
                case "use" -> use(player(a[1]));
                case "hit" -> hit(player(a[1]), a[2], Float.parseFloat(a[3]));
                case "tick" -> {
                    for (int i = Integer.parseInt(a[1]); i > 0; i--) server.tick();
                }
                case "hud" -> hud(Integer.parseInt(a[1]));
                default -> {
                    if (!a[0].startsWith("/")) throw new IllegalArgumentException();
                    server.method_3734().method_44252(server.method_3739(), line.trim());
                }
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException | NoSuchElementException e) {
            System.out.println("Aufruf: /<befehl> | join|leave|use <name> | equip <name> <slot> <item> [riptide|channeling <stufe>] | hit <angreifer> <ziel> <schaden> | tick|hud <n>");
        }
        server.method_3760().applyKicks();
    }

    private static class_3222 player(String name) {
        class_3222 player = server.method_3760().method_14566(name);
        if (player == null) throw new IllegalArgumentException(name);
        return player;
    }

    private static void equip(String[] a) {
        class_1304 slot = java.util.Arrays.stream(class_1304.values()).filter(s -> s.method_5923().equals(a[2])).findFirst().orElseThrow();
        class_1799 stack = new class_1799(Optional.ofNullable(class_7923.field_41178.method_10223(new class_2960(a[3]))).orElseThrow());
        if (a.length > 5) stack.method_7978(Optional.ofNullable(Map.of("riptide", class_1893.field_9104, "channeling", class_1893.field_9117).get(a[4])).orElseThrow(), Integer.parseInt(a[5]));
        player(a[1]).method_5673(slot, stack);
    }

    private static void use(class_3222 player) {
        class_1799 stack = player.method_6047();
        if (UseItemCallback.EVENT.invoker().interact(player, server.world, class_1268.field_5808).method_5467() != class_1269.field_5814 && !stack.method_7960()) {
            stack.method_7909().method_7836(server.world, player, class_1268.field_5808);
        }
    }

    private static void hit(class_3222 attacker, String targetName, float damage) {
        class_1297 target = server.method_3760().method_14566(targetName);
        if (target == null) {
            target = server.world.entities.stream().filter(e -> e.method_5805() && e.method_5477().getString().equals(targetName)).findFirst().orElseThrow();
        }
        if (AttackEntityCallback.EVENT.invoker().interact(attacker, server.world, class_1268.field_5808, target, null) != class_1269.field_5814) {
            target.method_5643(attacker.method_48923().method_48802(attacker), damage);
            System.out.println(targetName + ": " + ((class_1309) target).method_6032() + " Leben");
        }
    }

    private static void hud(int frames) {
        if (class_310.method_1551().field_1724 == null) {
            System.out.println("Kein Client-Spieler im Spiel");
            return;
        }
        class_332 frame = null;
        for (int i = 0; i < frames; i++) {
            frame = new class_332();
            HudRenderCallback.EVENT.invoker().onHudRender(frame, 0.0F);
        }
        if (frame != null) frame.vertexConsumers.calls.forEach(System.out::println);
    }
}
