// Stand-in für Minecraft 1.20.1: Block.
package net.minecraft;

public class class_2248 implements class_1935 {
    public final class_4970.class_2251 settings;
    class_1792 item;

    public class_2248(class_4970.class_2251 settings) {
        this.settings = settings;
    }

    /**
     * This gives null for a block that has no item, while the game gives air.
     */
    @Override
    public class_1792 method_8389() {
        return item;
    }
}
