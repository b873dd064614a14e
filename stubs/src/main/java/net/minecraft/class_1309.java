// Stand-in für Minecraft 1.20.1: LivingEntity (Ausrüstung, Leben, Schaden und Tod).
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health = 20.0F;
    public float field_6283, field_6241, field_6259, field_6251, field_6229;

    protected class_1309(class_1937 world) {
        super(world);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        // Clamps only at zero, while Minecraft also caps health at the entity's maximum health.
        this.health = Math.max(0.0F, health);
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0.0F;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        // The full amount comes straight off health here, while Minecraft first applies armor,
        // resistance and the hurt cooldown.
        method_6033(health - amount);
        if (health <= 0.0F) {
            System.out.println(method_5477().getString() + " stirbt");
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        return true;
    }
}
