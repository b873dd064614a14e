// Stand-in für Minecraft 1.20.1: ClientPlayNetworkHandler (Spielerliste = die Spieler des Servers).
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_634 {
    private final MinecraftServer server;

    public class_634(MinecraftServer server) {
        this.server = server;
    }

    /**
     * A new entry is built from the server's players on every call, while the game returns entries
     * it keeps from player-list packets.
     */
    public class_640 method_2871(UUID uuid) {
        class_3222 player = server.method_3760().method_14602(uuid);
        return player == null ? null : new class_640(player.method_7334());
    }
}
