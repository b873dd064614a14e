// Stand-in für Fabric API: PacketSender (nur durchgereicht).
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}
