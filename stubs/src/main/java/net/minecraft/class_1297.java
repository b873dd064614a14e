// Stand-in für Minecraft 1.20.1: Entity.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected UUID uuid = UUID.randomUUID();
    protected final class_1937 world;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean silent;
    private boolean removed;
    private double x, y, z;
    private float yaw;
    public int field_6012;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        // Without a custom name this stub falls back to the Java class name, where Minecraft uses
        // the entity type's name.
        return customName != null ? customName : class_2561.method_43470(getClass().getSimpleName());
    }

    public void method_5665(class_2561 name) {
        customName = name;
    }

    public void method_5880(boolean visible) {
        customNameVisible = visible;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public void method_5639(int seconds) {
        // Feuer wird hier nicht simuliert
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!silent) System.out.println("Sound " + sound.id() + " bei " + method_5477().getString());
    }

    public void method_5775(class_1799 stack) {
        // Only prints, whereas Minecraft spawns an item entity in the world.
        System.out.println(method_5477().getString() + " lässt fallen: " + stack);
    }

    public void method_31472() {
        removed = true;
        System.out.println(method_5477().getString() + " entfernt");
    }

    public boolean method_5805() {
        return !removed;
    }

    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
    }

    public void method_43496(class_2561 message) {
    }
}
