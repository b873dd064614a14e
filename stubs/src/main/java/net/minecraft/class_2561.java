// Stand-in für Minecraft 1.20.1: Text (übersetzbare Schlüssel aus der Sprachdatei, die Main lädt).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    public static final Map<String, String> LANGUAGE = new HashMap<>();
    private final String text;

    private class_2561(String text) {
        this.text = text;
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text);
    }

    public static class_2561 method_43471(String key) {
        // Translates once at creation, not at display time as Minecraft does.
        return new class_2561(LANGUAGE.getOrDefault(key, key));
    }

    public static class_2561 method_43473() {
        return new class_2561("");
    }

    public String getString() {
        return text;
    }
}
