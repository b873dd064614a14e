// Stand-in für Minecraft 1.20.1: ServerPlayerEntity (stirbt er, ohne gekickt zu sein: Respawn).
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(MinecraftServer server, GameProfile profile) {
        super(server.world, profile);
        this.field_13995 = server;
    }

    public class_3218 method_51469() {
        return field_13995.world;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean damaged = super.method_5643(source, amount);
        // Respawns at once on death, while Minecraft waits for the client's respawn request.
        if (!method_5805() && field_13987.kickReason == null) field_13995.method_3760().respawn(this);
        return damaged;
    }
}
