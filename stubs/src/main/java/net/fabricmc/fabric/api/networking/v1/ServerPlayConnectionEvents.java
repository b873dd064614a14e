// Stand-in für Fabric API: ServerPlayConnectionEvents.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayConnectionEvents {
    public static final Event<Init> INIT = new Event<>(listeners -> (handler, server) ->
            listeners.forEach(l -> l.onPlayInit(handler, server)));

    public static final Event<Join> JOIN = new Event<>(listeners -> (handler, sender, server) ->
            listeners.forEach(l -> l.onPlayReady(handler, sender, server)));

    public static final Event<Disconnect> DISCONNECT = new Event<>(listeners -> (handler, server) ->
            listeners.forEach(l -> l.onPlayDisconnect(handler, server)));

    public interface Init {
        void onPlayInit(class_3244 handler, MinecraftServer server);
    }

    public interface Join {
        void onPlayReady(class_3244 handler, PacketSender sender, MinecraftServer server);
    }

    public interface Disconnect {
        void onPlayDisconnect(class_3244 handler, MinecraftServer server);
    }
}
