// Stand-in für Minecraft 1.20.1: MinecraftServer (eine Welt, Ticks zählen).
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3312;
import net.minecraft.class_3324;

public class MinecraftServer {
    public final class_3218 world = new class_3218(this);
    private final class_2170 commandManager = new class_2170();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3312 userCache = new class_3312();
    private int ticks;

    public class_2170 method_3734() {
        return commandManager;
    }

    public class_2168 method_3739() {
        return new class_2168(this, 4, false);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3312 method_3793() {
        return userCache;
    }

    public int method_3780() {
        return ticks;
    }

    /**
     * Counts the tick and fires only the end-of-tick event, while Minecraft also fires the start
     * event and updates its worlds.
     */
    public void tick() {
        ticks++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        playerManager.applyKicks();
    }
}
