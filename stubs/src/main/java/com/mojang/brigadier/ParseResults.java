// Stand-in for Mojang's brigadier library (plain behaviour for this project).
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

/**
 * How far a command line was parsed: the context with its arguments, the last node matched, the
 * reader left where parsing stopped, the error of a child that failed there (or null), and the node
 * before the last one with the start of the last word (null and 0 when nothing matched).
 */
public record ParseResults<S>(CommandContext<S> context, CommandNode<S> node, StringReader reader, CommandSyntaxException error, CommandNode<S> parent, int start) {
    public CommandContext<S> getContext() { return context; }

    public StringReader getReader() { return reader; }
}
