// Stand-in für Minecraft 1.20.1: Items (nur die, die der Mod nennt).
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8547 = register("trident", 1);
    public static final class_1792 field_8634 = register("ender_pearl", 16);
    public static final class_1792 field_8575 = register("player_head", 64);
    public static final class_1792 field_8511 = register("rotten_flesh", 64);
    public static final class_1792 field_8802 = register("diamond_sword", 1);

    /**
     * Every entry is a plain item with only a stack size, unlike the game, where the sword,
     * trident and head have their own item classes.
     */
    private static class_1792 register(String name, int maxCount) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", name), new class_1792(new class_1792.class_1793().method_7889(maxCount)));
    }
}
