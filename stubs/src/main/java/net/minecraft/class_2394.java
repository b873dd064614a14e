// Stand-in für Minecraft 1.20.1: ParticleEffect.
package net.minecraft;

public record class_2394(String id) {
}
