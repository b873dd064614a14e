// Stand-in für Minecraft 1.20.1: DrawContext (zeichnet nicht, hält die Zeichenaufrufe eines Frames fest).
package net.minecraft;

public class class_332 {
    private final class_4587 matrices = new class_4587();
    public final class_4597 vertexConsumers = new class_4597();

    public int method_51421() {
        // Fixed here, whereas Minecraft reads this from the window.
        return 427;
    }

    public int method_51443() {
        return 240;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public class_4597 method_51450() {
        return vertexConsumers;
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        vertexConsumers.calls.add("Textur " + texture + " " + x + " " + y + " " + width + " " + height);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        vertexConsumers.calls.add("Füllen " + x1 + " " + y1 + " " + x2 + " " + y2 + " #" + Integer.toHexString(color));
    }
}
