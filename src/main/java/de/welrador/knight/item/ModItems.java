/*
 * Creates the single reviver item in a static initializer, with settings given method_7889(1), and
 * keeps what register gets back from class_2378.method_10230 under the "knight" namespace.
 * registerModItems just prints; calling it forces that initialization.
 */
package de.welrador.knight.item;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {

    public static final class_1792 VITALITY_REVIVER =
            register("vitality_reviver", new VitalityReviverItem(
                    new class_1792.class_1793().method_7889(1)));


    private static class_1792 register(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("knight", name), item);
    }


    public static void registerModItems() {
        System.out.println("Registering Knight Items");
    }
}
