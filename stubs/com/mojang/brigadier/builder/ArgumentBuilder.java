// Stand-in for Mojang's Brigadier, not part of the mod: one builder for literals (no type) and
// arguments, which is its own node of the command tree.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.ArrayList;
import java.util.List;

public class ArgumentBuilder<S> {
    public final String name;
    public final StringArgumentType type;
    public final List<ArgumentBuilder<S>> children = new ArrayList<>();
    public Command<S> command;
    public SuggestionProvider<S> suggestions;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        // Same-named children stay separate; Brigadier merges them.
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> suggests(SuggestionProvider<S> suggestions) {
        this.suggestions = suggestions;
        return this;
    }
}
