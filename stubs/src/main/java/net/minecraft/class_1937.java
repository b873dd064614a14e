// Stand-in für Minecraft 1.20.1: World.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {
    public final boolean field_9236;
    public final List<class_1297> entities = new ArrayList<>();
    private final MinecraftServer server;

    protected class_1937(boolean isClient, MinecraftServer server) {
        this.field_9236 = isClient;
        this.server = server;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        System.out.println("Partikel " + particle.id() + " bei " + x + " " + y + " " + z);
    }

    /**
     * The entity is always added and true returned, with no duplicate check, while a server world
     * in the game rejects an entity whose UUID is already loaded.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        System.out.println("Gespawnt: " + entity.getClass().getSimpleName() + " '" + entity.method_5477().getString() + "'");
        return true;
    }
}
