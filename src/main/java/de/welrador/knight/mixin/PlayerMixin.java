/*
 * Runs before each equipment change on a player: for server players, CombatManager.onArmorChange
 * judges the slot and new stack, and a true result cancels the call, so the slot is never written.
 */
package de.welrador.knight.mixin;

import de.welrador.knight.vitality.CombatManager;

import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerMixin {

    // Rüstungswechsel im Kampf begrenzen
    @Inject(method = "method_5673", at = @At("HEAD"), cancellable = true)
    private void knight$limitArmorChange(class_1304 slot, class_1799 stack, CallbackInfo ci) {
        // Casting through Object is needed because the compiler types this as PlayerMixin, which
        // it cannot compare with class_3222.
        if ((Object) this instanceof class_3222 player && CombatManager.onArmorChange(player, slot, stack)) {
            ci.cancel();
        }
    }
}
