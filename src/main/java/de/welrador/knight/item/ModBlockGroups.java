/*
 * Builds one tab in the static initializer and hands it to class_2378.method_10230 under
 * knight:knight_blocks, with a translation key, a supplier and an entries callback that all point
 * at ModBlocks.VITALITY_ORE. registerBlockGroups only prints; calling it is what runs that
 * initializer.
 */
package de.welrador.knight.item;

import de.welrador.knight.block.ModBlocks;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlockGroups {

    public static final class_1761 KNIGHT_BLOCKS_TAB = class_2378.method_10230(
            class_7923.field_44687,
            new class_2960("knight", "knight_blocks"),
            FabricItemGroup.builder()
                    .method_47321(class_2561.method_43471("itemGroup.knight.knight_blocks"))
                    .method_47320(() -> new class_1799(ModBlocks.VITALITY_ORE))
                    .method_47317((context, entries) -> {
                        entries.method_45421(ModBlocks.VITALITY_ORE);
                    })
                    .method_47324()
    );

    public static void registerBlockGroups() {
        System.out.println("Registering Knight Block Tab");
    }

}
