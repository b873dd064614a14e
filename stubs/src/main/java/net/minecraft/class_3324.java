// Stand-in für Minecraft 1.20.1: PlayerManager (Verbinden, Kicks, Verlassen, Respawn).
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    public final List<class_3222> players = new ArrayList<>();
    // Spielerdaten (Ausrüstung, Inventar), wie der echte Server sie beim Verlassen speichert
    private final Map<UUID, class_3222> saved = new HashMap<>();
    private final MinecraftServer server;

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    public class_3222 method_14602(UUID uuid) {
        return players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_3222 method_14566(String name) {
        return players.stream().filter(p -> p.method_5477().getString().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /**
     * This only prints the text and ignores the action-bar flag, while the game sends the message
     * to every player, in the action bar when the flag is set.
     */
    public void method_43514(class_2561 message, boolean actionBar) {
        System.out.println("[Broadcast] " + message.getString());
    }

    /** Offline-Modus: die UUID folgt aus dem Namen. */
    public void connect(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        server.method_3793().method_14508(profile);
        class_3222 player = new class_3222(server, profile);
        class_3222 data = saved.remove(profile.getId());
        if (data != null) {
            for (class_1304 slot : class_1304.values()) player.method_5673(slot, data.method_6118(slot));
            player.method_31548().main.addAll(data.method_31548().main);
        }
        players.add(player);
        ServerPlayConnectionEvents.INIT.invoker().onPlayInit(player.field_13987, server);
        if (player.field_13987.kickReason != null) return;
        class_310.method_1551().onJoin(server, profile);
        System.out.println(name + " betritt das Spiel");
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
    }

    public void disconnect(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        players.remove(player);
        saved.put(player.method_5667(), player);
        class_310.method_1551().onLeave(player.method_5667());
        System.out.println(player.method_5477().getString() + " verlässt das Spiel");
    }

    public void applyKicks() {
        for (class_3222 player : new ArrayList<>(players)) {
            if (player.field_13987.kickReason == null) continue;
            System.out.println(player.method_5477().getString() + " gekickt: " + player.field_13987.kickReason.getString().replace("\n", " | "));
            disconnect(player);
        }
    }

    /**
     * This is always treated as a respawn after death, with false passed to both events, while the
     * game passes true when a player comes back alive from the End.
     */
    public void respawn(class_3222 oldPlayer) {
        class_3222 player = new class_3222(server, oldPlayer.method_7334());
        players.set(players.indexOf(oldPlayer), player);
        ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(oldPlayer, player, false);
        System.out.println(player.method_5477().getString() + " respawnt");
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(oldPlayer, player, false);
    }
}
