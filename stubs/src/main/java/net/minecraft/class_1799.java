// Stand-in für Minecraft 1.20.1: ItemStack.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private class_2487 nbt;
    /**
     * Enchantments are kept in this map apart from the NBT, whereas Minecraft stores them inside
     * the stack's NBT.
     */
    public final Map<class_1887, Integer> enchantments = new HashMap<>();

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public class_1792 method_7909() {
        return item;
    }

    public int method_7947() {
        return count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.enchantments.putAll(enchantments);
        copy.nbt = nbt;
        return copy;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public class_2487 method_7948() {
        if (nbt == null) nbt = new class_2487();
        return nbt;
    }

    public void method_7978(class_1887 enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    @Override
    public String toString() {
        return method_7960() ? "leer" : count + "x " + item + (nbt == null ? "" : " " + nbt.values) + (enchantments.isEmpty() ? "" : " " + enchantments);
    }
}
