// Stand-in for Mojang's brigadier library (plain behaviour for this project).
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/** The texts offered to complete the input from position {@code start}. */
public class Suggestions {
    private final int start;
    private final List<String> list;

    public Suggestions(int start, List<String> list) {
        this.start = start;
        this.list = list;
    }

    public int getStart() { return start; }

    public List<String> getList() { return list; }

    public boolean isEmpty() { return list.isEmpty(); }

    public static CompletableFuture<Suggestions> empty() { return CompletableFuture.completedFuture(new Suggestions(0, List.of())); }

    @Override
    public String toString() { return list.toString(); }
}
