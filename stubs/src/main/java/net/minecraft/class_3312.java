// Stand-in für Minecraft 1.20.1: UserCache.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public class class_3312 {
    private final Map<String, GameProfile> byName = new HashMap<>();

    public void method_14508(GameProfile profile) {
        byName.put(profile.getName().toLowerCase(Locale.ROOT), profile);
    }

    /**
     * A name not added before gives empty here, while the game goes on to look it up and caches
     * what it finds.
     */
    public Optional<GameProfile> method_14515(String name) {
        return Optional.ofNullable(byName.get(name.toLowerCase(Locale.ROOT)));
    }
}
