/*
 * Draws five heart icons above the bottom center of the screen, two in a top row and three below.
 * Hearts up to the current vitality count are filled and the rest are left empty. render works out
 * the position of each row from the screen size. drawHeart then adds that slot's offset and draws
 * the filled icon over the empty one. The vitality count is static state set from outside through
 * setVitality.
 */
package de.welrador.knight.vitality;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class VitalityHUD {

    private static final class_2960 ICON = new class_2960("knight", "textures/gui/vitality.png");
    private static final class_2960 ICON_EMPTY = new class_2960("knight", "textures/gui/vitality_empty.png");

    private static final int SIZE = 8;
    private static final int SPACING = 10;

    // Feinjustierung pro Herz (x, y)
    private static final int[][] OFFSETS = {
            {0, 0}, // oberes linkes Herz
            {0, 0},
            {0, 0}, // untere Reihe
            {0, 0},
            {0, 0}
    };

    /**
     * Not clamped: a value of 0 or less draws only empty icons, and 5 or more fills all five.
     */
    private static int vitality = 5;

    public static void setVitality(int v) {
        vitality = v;
    }

    public static int getVitality() {
        return vitality;
    }

    public static void render(class_332 context) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 == null) return;

        int screenWidth = context.method_51421();
        int screenHeight = context.method_51443();

        int centerX = screenWidth / 2;

        // Bereich über Vanilla — 50 Pixel höher
        int baseY = screenHeight - 50;

        // 2 Herzen oben
        int topWidth = 18;
        // The top row holds two 8-pixel icons placed 10 apart, so it is 18 pixels wide; on a
        // 400-wide screen topX is 200 - 9 = 191.
        int topX = centerX - topWidth / 2;
        int topY = baseY - 10;

        // 3 Herzen unten
        int bottomWidth = 28;
        int bottomX = centerX - bottomWidth / 2;
        int bottomY = baseY;

        // Erster Slot = oberes linkes Herz
        drawHeart(context, topX, topY, 0);
        drawHeart(context, topX + SPACING, topY, 1);

        drawHeart(context, bottomX, bottomY, 2);
        drawHeart(context, bottomX + SPACING, bottomY, 3);
        drawHeart(context, bottomX + SPACING * 2, bottomY, 4);
    }

    private static void drawHeart(class_332 context, int x, int y, int index) {

        int finalX = x + OFFSETS[index][0];
        int finalY = y + OFFSETS[index][1];

        RenderSystem.setShaderTexture(0, ICON_EMPTY);
        context.method_25290(
                ICON_EMPTY, finalX, finalY,
                0, 0,
                SIZE, SIZE,
                SIZE, SIZE
        );

        // Slots fill in index order, so a vitality of 3 fills both top hearts and the left bottom
        // one.
        if (index < vitality) {
            RenderSystem.setShaderTexture(0, ICON);
            context.method_25290(
                    ICON, finalX, finalY,
                    0, 0,
                    SIZE, SIZE,
                    SIZE, SIZE
            );
        }
    }
}
