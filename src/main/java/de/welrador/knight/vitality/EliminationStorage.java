/*
 * Holds one static set of UUIDs marked as eliminated; adding or removing an entry twice changes
 * nothing, and getAll returns the live set, not a copy.
 */
package de.welrador.knight.vitality;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class EliminationStorage {

    private static final Set<UUID> ELIMINATED = new HashSet<>();

    public static boolean isEliminated(UUID uuid) {
        return ELIMINATED.contains(uuid);
    }

    public static void eliminate(UUID uuid) {
        ELIMINATED.add(uuid);
    }

    public static void revive(UUID uuid) {
        ELIMINATED.remove(uuid);
    }

    public static Set<UUID> getAll() {
        return ELIMINATED;
    }
}
