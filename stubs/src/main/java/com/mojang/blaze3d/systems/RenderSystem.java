// Stand-in für Minecraft 1.20.1 (blaze3d): RenderSystem; die Textur steht im Zeichenaufruf selbst.
package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

public class RenderSystem {
    public static void setShaderTexture(int slot, class_2960 texture) {
    }
}
