// Stand-in for Mojang's brigadier library (plain behaviour for this project).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/** The tree of registered commands; parses a line along it and runs the command of the last node. */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException { return execute(parse(input, source)); }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        StringReader reader = parse.reader();
        if (reader.canRead()) {
            if (parse.error() != null) throw parse.error();
            throw error(parse.node() == root ? "Unknown command" : "Incorrect argument for command", reader);
        }
        // Real brigadier throws its built-in unknown-command error when the last node has no
        // command; this stub uses its own message.
        if (parse.node().getCommand() == null) throw error("Unknown or incomplete command", reader);
        return parse.node().getCommand().run(parse.context());
    }

    /** Matches words to child nodes (literals before arguments, only those the source may use) while it can. */
    public ParseResults<S> parse(String input, S source) {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> node = root, parent = null;
        int wordStart = 0;
        CommandSyntaxException error = null;
        while (reader.canRead()) {
            if (node != root) {
                if (!reader.canRead(2) || reader.peek() != ' ') break;
                reader.skip();
            }
            int start = reader.getCursor();
            CommandNode<S> next = null;
            error = null;
            // This stub keeps the first child that parses, literals ahead of arguments, and never
            // returns to try the others; real brigadier parses every fitting branch and keeps the
            // one that read furthest with the fewest errors.
            for (CommandNode<S> child : sorted(node)) {
                if (!child.canUse(source)) continue;
                reader.setCursor(start);
                try {
                    if (child.getType() == null) {
                        while (reader.canRead() && reader.peek() != ' ') reader.skip();
                        if (!input.substring(start, reader.getCursor()).equals(child.getName())) continue;
                    } else {
                        arguments.put(child.getName(), child.getType().parse(reader));
                    }
                    if (reader.canRead() && reader.peek() != ' ') throw error("Expected whitespace to end one argument, but found trailing data", reader);
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    if (error == null) error = e;
                }
            }
            if (next == null) {
                reader.setCursor(start);
                break;
            }
            parent = node;
            wordStart = start;
            node = next;
        }
        return new ParseResults<>(new CommandContext<>(source, input, arguments), node, reader, error, parent, wordStart);
    }

    /** Completions for the word where parsing stopped: matching literals and the arguments' suggestions. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.reader().getString();
        int start = parse.reader().getCursor();
        CommandNode<S> node = parse.node();
        // A last word that parsed, with nothing after it, is completed from the node before it.
        if (start == input.length() && parse.parent() != null) {
            node = parse.parent();
            start = parse.start();
        }
        if (start < input.length() && input.charAt(start) == ' ') start++;
        SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
        for (CommandNode<S> child : sorted(node)) {
            if (!child.canUse(parse.context().getSource())) continue;
            try {
                if (child.getType() == null) {
                    if (child.getName().startsWith(builder.getRemaining())) builder.suggest(child.getName());
                } else if (child.getCustomSuggestions() != null) {
                    child.getCustomSuggestions().getSuggestions(parse.context(), builder).join();
                } else {
                    child.getType().listSuggestions(parse.context(), builder).join();
                }
            } catch (CommandSyntaxException e) {
                // no suggestions from this child
            }
        }
        return builder.buildFuture();
    }

    private List<CommandNode<S>> sorted(CommandNode<S> node) {
        List<CommandNode<S>> children = new ArrayList<>(node.getChildren());
        children.sort((a, b) -> Boolean.compare(a.getType() != null, b.getType() != null));
        return children;
    }

    private static CommandSyntaxException error(String message, StringReader reader) {
        return new SimpleCommandExceptionType(new LiteralMessage(message)).createWithContext(reader);
    }
}
