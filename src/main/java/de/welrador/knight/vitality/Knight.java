/*
 * Server-side entry point that registers the admin commands, blocks, items and groups, then
 * forwards Fabric events to CombatManager, CombatLogDummyManager and the vitality classes. Joining
 * players get their vitality synced and CombatLogDummyManager.restoreItems is run for them.
 * Attacks and item use feed combat tagging and limits, while disconnects and deaths end combat
 * with a vitality loss. Two end-of-tick handlers run once every 20 ticks: one lifts elimination
 * for online players whose vitality is above zero, the other advances the combat and dummy timers.
 */
package de.welrador.knight.vitality;

import de.welrador.knight.block.ModBlocks;
import de.welrador.knight.item.ModBlockGroups;
import de.welrador.knight.item.ModItemGroups;
import de.welrador.knight.item.ModItems;

import java.util.HashSet;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class Knight implements ModInitializer {

	public static final String MOD_ID = "knight";

	@Override
	public void onInitialize() {
		System.out.println("Knight mod initialized");


        CommandRegistrationCallback.EVENT.register((dispatcher, context, env) ->
                KnightCommands.register(dispatcher)
        );

        VitalityDeathHandler.register();

        ModBlocks.registerModBlocks();
        ModItems.registerModItems();

        ModBlockGroups.registerBlockGroups();
        ModItemGroups.registerItemGroups();

        VitalityJoinBlocker.register();

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.method_32311();
            VitalityNetworking.sendVitality(player);
            CombatLogDummyManager.restoreItems(player);
        });


        ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> {
            VitalityNetworking.sendVitality(newPlayer);
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 != 0) return; // jede Sekunde

            // Loops over a HashSet copy so that revive calls inside the loop do not change the
            // collection being walked; offline players are skipped.
            for (UUID uuid : new HashSet<>(EliminationStorage.getAll())) {
                class_3222 player = server.method_3760().method_14602(uuid);
                if (player == null) continue;

                int vitality = VitalityStorage.get(player);

                // Any positive vitality, for example after /knight vitality add, lifts the
                // elimination within a second.
                if (vitality > 0) {
                    EliminationStorage.revive(uuid);
                    player.method_43496(class_2561.method_43470("§aDu hast wieder Vitalität und bist nicht mehr ausgeschieden."));
                }
            }
        });

        ServerTickEvents.END_SERVER_TICK.register(server -> {
            if (server.method_3780() % 20 == 0) { // jede Sekunde
                // CombatManager.tick subtracts 20 combat ticks per call, which depends on this
                // every-20-ticks gate.
                CombatManager.tick(server);
                CombatLogDummyManager.tick(server);
            }
        });

        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            // Only the server side is handled, and every branch of this callback returns the same
            // field_5811 value.
            if (world.method_8608()) return class_1269.field_5811;
            if (!(player instanceof class_3222 attacker)) return class_1269.field_5811;

            // CombatLog‑Dummy
            if (entity instanceof class_1642 dummy) {
                // echten Spieler‑Angriff auslösen
                dummy.method_5643(dummy.method_48923().method_48802(attacker), 0.1f);

                CombatLogDummyManager.onDummyHit(dummy);

                // Returns before the player check, so hitting a dummy never starts combat through
                // onHit.
                return class_1269.field_5811;
            }

            // PvP zwischen echten Spielern
            if (entity instanceof class_3222 victim) {
                CombatManager.onHit(attacker, victim);
            }

            return class_1269.field_5811;
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            class_3222 player = handler.field_14140;
            CombatManager.onLogout(player);
        });

        ServerPlayerEvents.AFTER_RESPAWN.register((oldPlayer, newPlayer, alive) -> {
            // onDeath is also registered on AFTER_DEATH below. Whichever call runs first ends
            // combat, so the later one finds no active combat and does nothing.
            CombatManager.onDeath(oldPlayer); // CombatManager prüft, ob Kampf aktiv war
        });

        UseItemCallback.EVENT.register((player, world, hand) -> {
            if (world.method_8608()) {
                return class_1271.method_22430(player.method_5998(hand));
            }

            if (player instanceof class_3222 sp) {
                class_1799 stack = player.method_5998(hand);

                // A refused use returns method_22431 with the stack, while every other path
                // returns method_22430 with the held stack.
                if (CombatManager.onUseItem(sp, stack)) {
                    return class_1271.method_22431(stack);
                }

                return class_1271.method_22430(stack);
            }

            return class_1271.method_22430(player.method_5998(hand));
        });

        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (entity instanceof class_3222 victim) {
                CombatManager.onDeath(victim);
            }
        });

	}

   }
