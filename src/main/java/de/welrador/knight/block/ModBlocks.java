/*
 * Holds the mod's block constant and builds it during static initialization: registerBlock first
 * passes the block to registerBlockItem, which wraps it in a class_1747 under the same id, then
 * hands the block itself to class_2378.method_10230. Both ids use the "knight" namespace and the
 * same name. registerModBlocks only prints, but calling it touches the class, which runs that
 * initializer.
 */
package de.welrador.knight.block;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModBlocks {

    public static final class_2248 VITALITY_ORE =
            registerBlock("vitality_ore", new VitalityOreBlock());


    private static class_2248 registerBlock(String name, class_2248 block) {
        registerBlockItem(name, block);
        return class_2378.method_10230(class_7923.field_41175, new class_2960("knight", name), block);
    }

    private static void registerBlockItem(String name, class_2248 block) {
        class_2378.method_10230(class_7923.field_41178, new class_2960("knight", name),
                new class_1747(block, new class_1792.class_1793()));
    }

    public static void registerModBlocks() {
        System.out.println("Registering Knight Blocks");
    }
}
