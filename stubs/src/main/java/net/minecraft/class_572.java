// Stand-in für Minecraft 1.20.1: BipedEntityModel.
package net.minecraft;

public class class_572<T extends class_1309> {
    public final class_630 field_3398 = new class_630();
    public final class_630 field_3401 = new class_630();
    public final class_630 field_3391 = new class_630();

    public void method_17087(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Sets only head angles, while Minecraft also animates arms and legs.
        field_3398.field_3675 = headYaw * 0.017453292F;
        field_3398.field_3654 = headPitch * 0.017453292F;
    }
}
