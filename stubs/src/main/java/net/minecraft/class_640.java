// Stand-in für Minecraft 1.20.1: PlayerListEntry.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public record class_640(GameProfile method_2966) {
}
