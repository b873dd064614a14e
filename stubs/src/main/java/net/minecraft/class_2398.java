// Stand-in für Minecraft 1.20.1: ParticleTypes.
package net.minecraft;

public class class_2398 {
    public static final class_2394 field_11201 = new class_2394("minecraft:heart");
}
