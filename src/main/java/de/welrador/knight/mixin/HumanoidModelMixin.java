/*
 * Overrides the arm and head angles at the end of the humanoid model's setup while
 * CombatDeathAnimation runs, turning its shared swing value into a forward strike. The check reads
 * only static animation state, so every class_572 instance that runs this method during the
 * cutscene gets the pose, not just the killer's figure.
 */
package de.welrador.knight.mixin;

import de.welrador.knight.vitality.CombatDeathAnimation;

import net.minecraft.class_1309;
import net.minecraft.class_572;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_572.class)
public class HumanoidModelMixin<T extends class_1309> {

    @Inject(method = "method_17087", at = @At("TAIL"))
    private void knight$overrideAttack(
            T entity,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo ci
    ) {

        // WICHTIG: nur während der Animation überschreiben
        if (!CombatDeathAnimation.isActive()
                || CombatDeathAnimation.getState() == CombatDeathAnimation.State.DONE) {
            return;
        }

        // The cast through Object lets the mixin reach the target's fields, since to the compiler
        // the mixin class is not a class_572.
        class_572<?> model = (class_572<?>)(Object)this;

        float swing = CombatDeathAnimation.getSwing();

        // Angriff nach vorne (Baseball Bat)
        model.field_3401.field_3654 = -1.2F + (swing * -1.5F);
        model.field_3401.field_3675 = 0.3F;
        model.field_3401.field_3674 = 0.0F;

        // Linker Arm leicht mitschwingen
        model.field_3391.field_3675 = swing * 0.25F;

        // Kopf geradeaus
        model.field_3398.field_3675 = 0.0F;
        model.field_3398.field_3654 = 0.0F;
    }

}
