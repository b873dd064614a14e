// Stand-in für Minecraft 1.20.1: SoundEvent.
package net.minecraft;

public record class_3414(String id) {
}
