// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

/** A list of holders, such as the biomes a biome modifier applies to. */
public interface HolderSet<T> extends Iterable<Holder<T>> {
    Stream<Holder<T>> stream();

    /** True for the same holder, or one registered under the same key. */
    boolean contains(Holder<T> holder);

    @SafeVarargs
    static <T> HolderSet<T> direct(Holder<T>... holders) { return new Direct<>(List.of(holders)); }

    static <T> HolderSet<T> direct(List<? extends Holder<T>> holders) { return new Direct<>(List.copyOf(holders)); }

    record Direct<T>(List<Holder<T>> contents) implements HolderSet<T> {
        @Override
        public Stream<Holder<T>> stream() { return contents.stream(); }

        @Override
        public boolean contains(Holder<T> holder) {
            return contents.stream().anyMatch(h -> h.equals(holder) || h.unwrapKey().isPresent() && h.unwrapKey().equals(holder.unwrapKey()));
        }

        @Override
        public Iterator<Holder<T>> iterator() { return contents.iterator(); }
    }
}
