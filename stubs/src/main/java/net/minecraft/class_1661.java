// Stand-in für Minecraft 1.20.1: PlayerInventory.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    public final List<class_1799> main = new ArrayList<>();
    private final class_1657 player;

    class_1661(class_1657 player) {
        this.player = player;
    }

    /**
     * The stack is appended with no merging, no fixed slot count and no dropping of overflow,
     * unlike the game, which fills matching and free slots and drops the rest.
     */
    public void method_7398(class_1799 stack) {
        main.add(stack);
        System.out.println(player.method_5477().getString() + " erhält " + stack);
    }
}
