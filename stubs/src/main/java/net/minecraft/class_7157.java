// Stand-in für Minecraft 1.20.1: CommandRegistryAccess (nur durchgereicht).
package net.minecraft;

public class class_7157 {
}
