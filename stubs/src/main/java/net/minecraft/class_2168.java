// Stand-in für Minecraft 1.20.1: ServerCommandSource (die Konsole gibt Rückmeldungen als Zeile aus).
package net.minecraft;

import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    public final int level;
    private final boolean silent;

    public class_2168(MinecraftServer server, int level, boolean silent) {
        this.server = server;
        this.level = level;
        this.silent = silent;
    }

    /**
     * The broadcast flag is ignored, while the game also sends the message to operators when the
     * flag is set.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (!silent) System.out.println("[Konsole] " + feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        if (!silent) System.out.println("[Konsole] Fehler: " + message.getString());
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_2168 method_9206(int level) {
        return new class_2168(server, level, silent);
    }

    public class_2168 method_9217() {
        return new class_2168(server, level, true);
    }
}
