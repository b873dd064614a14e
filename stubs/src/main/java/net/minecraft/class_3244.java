// Stand-in für Minecraft 1.20.1: ServerPlayNetworkHandler (ein Kick wirkt, sobald die Aktion zurückkehrt).
package net.minecraft;

public class class_3244 {
    public class_3222 field_14140;
    public class_2561 kickReason;

    public class_3244(class_3222 player) {
        this.field_14140 = player;
    }

    public class_3222 method_32311() {
        return field_14140;
    }

    public void method_14367(class_2561 reason) {
        if (kickReason == null) kickReason = reason;
    }
}
