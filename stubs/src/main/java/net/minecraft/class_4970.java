// Stand-in für Minecraft 1.20.1: AbstractBlock (nur die Settings).
package net.minecraft;

public class class_4970 {
    public static class class_2251 {
        public class_3620 mapColor;
        public float hardness;
        public float resistance;
        public boolean toolRequired;
    }
}
