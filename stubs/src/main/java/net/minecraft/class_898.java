// Stand-in für Minecraft 1.20.1: EntityRenderDispatcher (hält fest, wer mit was gerendert wird).
package net.minecraft;

public class class_898 {
    public boolean renderShadows = true;

    public void method_3948(boolean renderShadows) {
        this.renderShadows = renderShadows;
    }

    /**
     * Only one text line per entity is recorded and nothing is drawn; position, matrices, light
     * and the shadow setting are ignored, unlike the game.
     */
    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        String held = entity instanceof class_1309 living ? " hält " + living.method_6047() : "";
        vertexConsumers.calls.add("Entity " + entity.method_5477().getString() + held);
    }
}
