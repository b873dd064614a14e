/*
 * Registers the /knight admin command tree with Brigadier. Its branches add or remove vitality for
 * an online player, eliminate an online player, and revive a player by name whether online or not.
 * Each branch changes VitalityStorage or EliminationStorage and reports to the command source.
 * add, remove and online revive also sync vitality to the target through VitalityNetworking, while
 * eliminate calls method_14367 on the target's field_13987 instead. Every successful branch
 * returns 1.
 */
package de.welrador.knight.vitality;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class KnightCommands {

    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // The method_9259(2) requirement is on the root literal, so it applies to every subcommand
        // below it.
        dispatcher.register(class_2170.method_9247("knight")
                .requires(source -> source.method_9259(2))

                // /knight vitality add <player> <amount>
                .then(class_2170.method_9247("vitality")
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    // The target comes from the entity argument, and the
                                                    // integer(1) bound guarantees amount is at least 1.
                                                    class_3222 target = class_2186.method_9315(ctx, "player");
                                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");

                                                    // No upper limit is applied, so a player at 3 given
                                                    // 2 ends at 5.
                                                    int newValue = VitalityStorage.get(target) + amount;
                                                    VitalityStorage.set(target, newValue);
                                                    // Syncing after the write lets the client HUD show
                                                    // the new value.
                                                    VitalityNetworking.sendVitality(target);

                                                    ctx.getSource().method_9226(
                                                            () -> class_2561.method_43470("§aVitalität erhöht: §e+" + amount + " §7für §f" + target.method_5477().getString()),
                                                            false
                                                    );
                                                    // Brigadier uses the return value as the command
                                                    // result, and 1 counts as one success.
                                                    return 1;
                                                })
                                        )
                                )
                        )

                        // /knight vitality remove <player> <amount>
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244("player", class_2186.method_9305())
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1))
                                                .executes(ctx -> {
                                                    class_3222 target = class_2186.method_9315(ctx, "player");
                                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");

                                                    // Clamped at 0, so 3 minus 5 gives 0 rather than -2.
                                                    int newValue = Math.max(0, VitalityStorage.get(target) - amount);
                                                    VitalityStorage.set(target, newValue);
                                                    VitalityNetworking.sendVitality(target);

                                                    ctx.getSource().method_9226(
                                                            () -> class_2561.method_43470("§cVitalität reduziert: §e-" + amount + " §7für §f" + target.method_5477().getString()),
                                                            false
                                                    );
                                                    return 1;
                                                })
                                        )
                                )
                        )
                )

                // /knight eliminate <player>
                .then(class_2170.method_9247("eliminate")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> {
                                    class_3222 target = class_2186.method_9315(ctx, "player");
                                    UUID uuid = target.method_5667();

                                    // Stores both the elimination mark and vitality 0. The tick
                                    // handler in Knight lifts the elimination only if vitality
                                    // later rises above 0.
                                    EliminationStorage.eliminate(uuid);

                                    VitalityStorage.set(target, 0);

                                    target.field_13987.method_14367(
                                            class_2561.method_43470("§6§lMINECRAFT KNIGHT\n\n§7Du wurdest manuell §c§lAUSGESCHIEDEN.")
                                    );

                                    ctx.getSource().method_9226(
                                            () -> class_2561.method_43470("§cSpieler §f" + target.method_5477().getString() + " §c wurde eliminiert."),
                                            false
                                    );
                                    return 1;
                                })
                        )
                )

                // /knight revive <player>
                .then(class_2170.method_9247("revive")
                        .then(class_2170.method_9244("player", StringArgumentType.string())
                                .executes(ctx -> {
                                    // A plain string rather than the entity argument used in the
                                    // other branches, so an offline player can be named and
                                    // resolved through the server's profile lookup.
                                    String name = StringArgumentType.getString(ctx, "player");

                                    MinecraftServer server = ctx.getSource().method_9211();

                                    // versuche, über den Namen die UUID-Zuordnung zu bekommen
                                    Optional<GameProfile> profileOpt = server.method_3793().method_14515(name);

                                    // An unknown name sends an error and returns 0, leaving both
                                    // stores unchanged.
                                    if (profileOpt.isEmpty()) {
                                        ctx.getSource().method_9213(
                                                class_2561.method_43470("§cSpieler §f'" + name + "' §cwurde nie auf diesem Server gesehen.")
                                        );
                                        return 0;
                                    }

                                    // Elimination is cleared by UUID first, the same way for
                                    // online and offline players.
                                    UUID uuid = profileOpt.get().getId();

                                    // Eliminierung entfernen
                                    EliminationStorage.revive(uuid);

                                    // Spieler online?
                                    class_3222 online = server.method_3760().method_14602(uuid);

                                    // Revive always sets vitality to exactly 1, even if the player
                                    // had more; an online player is written and synced directly.
                                    if (online != null) {
                                        // Online → direkt Vitalität geben
                                        VitalityStorage.set(online, 1);
                                        VitalityNetworking.sendVitality(online);

                                        ctx.getSource().method_9226(
                                                () -> class_2561.method_43470("§aSpieler §f" + name + " §awurde wiederbelebt (§2online§a)."),
                                                false
                                        );
                                        return 1;
                                    }

                                    // Offline → Vitalität offline speichern
                                    VitalityStorage.setOffline(uuid, 1);

                                    // An offline player's value is stored by UUID through
                                    // setOffline, with no sync because there is no client to
                                    // receive it.
                                    ctx.getSource().method_9226(
                                            () -> class_2561.method_43470("§aSpieler §f" + name + " §awurde wiederbelebt (§eoffline§a)."),
                                            false
                                    );
                                    return 1;
                                })
                        )
                )
        );
    }
}
