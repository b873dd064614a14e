/*
 * Handles use of the reviver item. When world.field_9236 is false it runs the command "knight
 * vitality add <player name> 1". When it is true it spawns particles. Either way it plays a sound,
 * takes one item from the stack unless method_7337 is true, and passes this item and 40 to
 * method_7906.
 */
package de.welrador.knight.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3417;

public class VitalityReviverItem extends class_1792 {

    public VitalityReviverItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(
            class_1937 world,
            class_1657 player,
            class_1268 hand
    ) {

        class_1799 stack = player.method_5998(hand);

        // field_9236 picks exactly one of the command and the particles. The sound, the stack
        // decrement and the method_7906 call below run in both cases.
        if (!world.field_9236) {

            // For a player named Steve the string is "knight vitality add Steve 1".
            String command =
                    "knight vitality add "
                            + player.method_5477().getString()
                            + " 1";

            // The command source is built from the server's method_3739 with method_9206(4), not
            // from the player.
            world.method_8503()
                    .method_3734()
                    .method_44252(
                            world.method_8503()
                                    .method_3739()
                                    .method_9206(4)
                                    .method_9217(),
                            command
                    );
        }

        player.method_5783(
                class_3417.field_14627,
                1.0F,
                1.0F
        );

        if (world.field_9236) {
            class_243 pos = player.method_19538();
            // Spawns five particles at the player's position raised 1.5 on field_1351, each moving
            // 0.1 along that axis only.
            for (int i = 0; i < 5; i++) {
                world.method_8406(
                        class_2398.field_11201,
                        pos.field_1352,
                        pos.field_1351 + 1.5,
                        pos.field_1350,
                        0,
                        0.1,
                        0
                );
            }
        }

        if (!player.method_7337()) {
            stack.method_7934(1);
        }

        player.method_7357()
                .method_7906(this, 40);

        // Returns the same stack object, already reduced by one unless method_7337 was true.
        return class_1271.method_22427(stack);
    }
}
