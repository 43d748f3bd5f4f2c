// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.tags;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    /**
     * Members come only from add; the game loads tag contents from data packs.
     */
    private static final Map<TagKey<?>, Set<Object>> MEMBERS = new HashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    @SafeVarargs
    public final void add(T... values) {
        Set<Object> set = MEMBERS.computeIfAbsent(this, k -> new HashSet<>());
        for (T value : values) set.add(value);
    }

    public boolean contains(Object value) { return MEMBERS.getOrDefault(this, Set.of()).contains(value); }
}
