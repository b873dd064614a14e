// Stand-in für Minecraft 1.20.1: MobEntity.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    public boolean aiDisabled;
    public boolean persistent;

    protected class_1308(class_1937 world) {
        super(world);
    }

    /**
     * The flag is a plain field here, while the game keeps it in the entity's synced tracked data.
     */
    public void method_5977(boolean aiDisabled) {
        this.aiDisabled = aiDisabled;
    }

    public void method_5971() {
        persistent = true;
    }
}
