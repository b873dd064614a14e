// Stand-in für Minecraft 1.20.1: MinecraftClient (der Client des ersten Spielers, der beitritt).
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    private final class_898 renderDispatcher = new class_898();
    private UUID owner;
    public class_746 field_1724;
    public class_638 field_1687;
    private class_634 networkHandler;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_898 method_1561() {
        return renderDispatcher;
    }

    public void execute(Runnable task) {
        // Runs the task at once, whereas Minecraft hands it to the client thread when called from
        // another thread.
        task.run();
    }

    public boolean isLocal(UUID uuid) {
        return field_1724 != null && field_1724.method_5667().equals(uuid);
    }

    public void onJoin(MinecraftServer server, GameProfile profile) {
        if (owner == null) owner = profile.getId();
        if (!owner.equals(profile.getId())) return;
        field_1687 = new class_638();
        field_1724 = new class_746(field_1687, profile);
        networkHandler = new class_634(server);
    }

    public void onLeave(UUID uuid) {
        if (!isLocal(uuid)) return;
        field_1724 = null;
        field_1687 = null;
        networkHandler = null;
    }
}
