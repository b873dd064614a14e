// Stand-in für Fabric API: ServerPlayNetworking (an den eigenen Client zugestellt, sonst ausgegeben).
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // Unlike Fabric API, which sends over the player's connection, this stub hands packets
        // straight to the local client or prints them.
        if (class_310.method_1551().isLocal(player.method_5667())) {
            ClientPlayNetworking.receive(channel, buf);
        } else {
            System.out.println("Paket an " + player.method_5477().getString() + ": " + channel + " " + buf);
        }
    }
}
