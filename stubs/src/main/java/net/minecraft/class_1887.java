// Stand-in für Minecraft 1.20.1: Enchantment.
package net.minecraft;

public record class_1887(String name) {
    @Override
    public String toString() {
        return name;
    }
}
