// Stand-in für Minecraft 1.20.1: Identifier.
package net.minecraft;

public record class_2960(String namespace, String path) {
    /** "namespace:path" */
    public class_2960(String id) {
        // Needs a colon, unlike Minecraft, which defaults the namespace.
        this(id.substring(0, id.indexOf(':')), id.substring(id.indexOf(':') + 1));
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
