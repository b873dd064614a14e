// Stand-in für Minecraft 1.20.1: VertexConsumerProvider (sammelt die Zeichenaufrufe als Zeilen).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_4597 {
    public final List<String> calls = new ArrayList<>();
}
