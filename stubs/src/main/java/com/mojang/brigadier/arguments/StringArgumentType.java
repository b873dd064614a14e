// Stand-in für Brigadier: StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static ArgumentType<String> string() {
        // Quoted phrases unsupported, unlike Brigadier's string().
        return word -> word;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}
