// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A registry kept in maps, in registration order. */
public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byId = new ArrayList<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    /**
     * This stub has no freeze, so entries can be added at any time, unlike Minecraft, where a
     * frozen registry throws; a repeated value is not refused and takes over its holder in
     * byValue.
     */
    public Holder.Reference<T> register(ResourceKey<T> id, T value) {
        if (byLocation.containsKey(id.location())) throw new IllegalStateException("Adding duplicate key '" + id + "' to registry");
        Holder.Reference<T> holder = new Holder.Reference<>(id, value);
        byLocation.put(id.location(), holder);
        byValue.put(value, holder);
        byId.add(value);
        return holder;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public T get(ResourceLocation id) {
        Holder.Reference<T> holder = byLocation.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public ResourceLocation getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().location();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) { return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key); }

    @Override
    public int getId(T value) { return byId.indexOf(value); }

    @Override
    public T byId(int id) { return id >= 0 && id < byId.size() ? byId.get(id) : null; }

    @Override
    public int size() { return byId.size(); }

    @Override
    public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }

    @Override
    public Set<ResourceLocation> keySet() { return byLocation.keySet(); }

    @Override
    public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> id) { return Optional.ofNullable(byLocation.get(id.location())); }

    @Override
    public Stream<Holder.Reference<T>> holders() { return byLocation.values().stream(); }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder != null ? holder : Holder.direct(value);
    }

    @Override
    public Codec<T> byNameCodec() {
        // Writing an unregistered value gives the string "null" here rather than an error result.
        return Codec.STRING.comapFlatMap(name -> {
            T value = get(ResourceLocation.tryParse(name));
            return value != null ? DataResult.success(value) : DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + name);
        }, value -> String.valueOf(getKey(value)));
    }

    @Override
    public Iterator<T> iterator() { return byId.iterator(); }

    @Override
    public String toString() { return "Registry[" + key.location() + "]"; }
}
