// Stand-in für Minecraft 1.20.1: EntityArgumentType (nur Spieler, über den Namen).
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 {
    public static ArgumentType<String> method_9305() {
        // Reads a bare name, while Minecraft also accepts selectors such as @p.
        return word -> word;
    }

    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        class_3222 player = context.getSource().method_9211().method_3760().method_14566(context.getArgument(name, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }
}
