// Stand-in für Minecraft 1.20.1: PlayerEntity.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1796 cooldowns = new class_1796();
    public boolean creative;

    protected class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(profile.getName());
    }

    public GameProfile method_7334() {
        return profile;
    }

    public boolean method_7337() {
        return creative;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        super.method_5673(slot, stack);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    public void method_7353(class_2561 message, boolean actionBar) {
        // Prints to standard output instead of sending the message to the player's client.
        System.out.println("[" + profile.getName() + (actionBar ? " Actionbar] " : "] ") + message.getString());
    }
}
