// Stand-in for Mojang's Brigadier, not part of the mod: commands are words split at single spaces.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        ArgumentBuilder<S> node = walk(input.split(" ", -1), arguments);
        if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.command.run(new CommandContext<>(source, arguments));
    }

    /**
     * What the providers of the word being typed, the last one, suggest.
     */
    public List<String> getCompletionSuggestions(String input, S source) throws CommandSyntaxException {
        int start = input.lastIndexOf(' ') + 1;
        String typed = input.substring(start);
        Map<String, Object> arguments = new HashMap<>();
        // Takes raw text and returns plain strings, unlike Brigadier, which takes ParseResults and
        // returns a future of Suggestions.
        ArgumentBuilder<S> node = start == 0 ? root : walk(input.substring(0, start - 1).split(" ", -1), arguments);
        SuggestionsBuilder builder = new SuggestionsBuilder();
        for (ArgumentBuilder<S> child : node.children) {
            if (child.type == null && child.name.startsWith(typed)) builder.suggest(child.name);
            if (child.suggestions != null) child.suggestions.getSuggestions(new CommandContext<>(source, arguments), builder);
        }
        return builder.buildFuture().join();
    }

    private ArgumentBuilder<S> walk(String[] words, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        for (String word : words) {
            ArgumentBuilder<S> next = null;
            for (ArgumentBuilder<S> child : node.children) {
                // Takes the first child that matches, in the order registered, unlike Brigadier,
                // which prefers a matching literal over any argument.
                if (child.type == null ? child.name.equals(word) : child.type.accepts(word)) {
                    next = child;
                    break;
                }
            }
            if (next == null) {
                throw new CommandSyntaxException((node == root ? "Unknown command: " : "Incorrect argument: ") + word);
            }
            if (next.type != null) arguments.put(next.name, word);
            node = next;
        }
        return node;
    }
}
