// Stand-in für Minecraft 1.20.1: NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    final Map<String, String> values = new HashMap<>();

    public void method_10582(String key, String value) {
        values.put(key, value);
    }
}
