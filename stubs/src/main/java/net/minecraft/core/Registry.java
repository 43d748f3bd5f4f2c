// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Values of one kind by id; MappedRegistry is the only implementation. */
public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    /** The value registered under the id, or null. */
    T get(ResourceLocation id);

    default T get(ResourceKey<T> key) { return get(key.location()); }

    /** The id of a registered value, or null. */
    ResourceLocation getKey(T value);

    Optional<ResourceKey<T>> getResourceKey(T value);

    /** Registration order number of the value, or -1. */
    int getId(T value);

    T byId(int id);

    int size();

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> keySet();

    Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);

    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
        return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
    }

    Stream<Holder.Reference<T>> holders();

    /** This registry seen as a lookup of holders. */
    default HolderLookup<T> asLookup() {
        return new HolderLookup<>() {
            @Override
            public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return getHolder(key); }

            @Override
            public Stream<Holder.Reference<T>> listElements() { return holders(); }
        };
    }

    /** The registered holder of a value, or a direct one if the value isn't registered. */
    Holder<T> wrapAsHolder(T value);

    /** Reads and writes a value as its id. */
    Codec<T> byNameCodec();

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registerForHolder(registry, id, value);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
    }
}
