// Stand-in für Minecraft 1.20.1: Enchantments.
package net.minecraft;

public class class_1893 {
    public static final class_1887 field_9104 = new class_1887("riptide");
    public static final class_1887 field_9117 = new class_1887("channeling");
}
