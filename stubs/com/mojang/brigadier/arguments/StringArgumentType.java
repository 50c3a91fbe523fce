// Stand-in for Mojang's Brigadier, not part of the mod: single words only.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    public static StringArgumentType word() {
        return new StringArgumentType();
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }

    public boolean accepts(String word) {
        return word.matches("[0-9A-Za-z_+.-]+");
    }
}
