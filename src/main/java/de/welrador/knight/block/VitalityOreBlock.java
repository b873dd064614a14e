/*
 * Fixes the ore block's properties in its no-argument constructor: map color
 * class_3620.field_16023, hardness and blast resistance both 3.0, and a tool requirement.
 */
package de.welrador.knight.block;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_2248;
import net.minecraft.class_3620;

public class VitalityOreBlock extends class_2248 {

    public VitalityOreBlock() {
        super(FabricBlockSettings.of()
                .mapColor(class_3620.field_16023)
                .strength(3.0f, 3.0f)
                .requiresTool()
        );
    }
}
