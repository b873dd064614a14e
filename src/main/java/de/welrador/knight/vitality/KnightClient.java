/*
 * Client entry point. Each HUD frame draws the vitality HUD between method_22903 and method_22909
 * with method_46416(0, 0, 500) applied, then draws the death animation after that. It also
 * registers the packet receivers.
 */
package de.welrador.knight.vitality;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class KnightClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {

        HudRenderCallback.EVENT.register((graphics, tickDelta) -> {
            graphics.method_51448().method_22903();
            graphics.method_51448().method_46416(0.0F, 0.0F, 500.0F);

            VitalityHUD.render(graphics);

            graphics.method_51448().method_22909();

            // Kampftod-Animation
            CombatDeathAnimation.render(graphics, tickDelta);
        });

        // Netzwerk-Events registrieren
        VitalityClientNetworking.register();
    }
}
