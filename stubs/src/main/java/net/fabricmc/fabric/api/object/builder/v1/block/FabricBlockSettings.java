// Stand-in für Fabric API: FabricBlockSettings.
package net.fabricmc.fabric.api.object.builder.v1.block;

import net.minecraft.class_3620;
import net.minecraft.class_4970;

public class FabricBlockSettings extends class_4970.class_2251 {
    public static FabricBlockSettings of() {
        return new FabricBlockSettings();
    }

    public FabricBlockSettings mapColor(class_3620 color) {
        mapColor = color;
        return this;
    }

    public FabricBlockSettings strength(float hardness, float resistance) {
        this.hardness = hardness;
        this.resistance = resistance;
        return this;
    }

    public FabricBlockSettings requiresTool() {
        toolRequired = true;
        return this;
    }
}
