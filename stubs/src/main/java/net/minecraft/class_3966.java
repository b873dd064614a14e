// Stand-in für Minecraft 1.20.1: EntityHitResult (nur durchgereicht).
package net.minecraft;

public class class_3966 {
}
