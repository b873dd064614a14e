// Stand-in für Minecraft 1.20.1: ItemGroup.DisplayContext (nur durchgereicht).
package net.minecraft;

public class class_8128 {
}
