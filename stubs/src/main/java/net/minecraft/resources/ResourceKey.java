// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.resources;

import net.minecraft.core.Registry;

/** The id of a value of type T inside the registry named by {@code registry}. */
public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    private static final ResourceLocation ROOT = ResourceLocation.withDefaultNamespace("root");

    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return new ResourceKey<>(registryKey.location(), location);
    }

    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation registryName) {
        return new ResourceKey<>(ROOT, registryName);
    }

    @Override
    public String toString() { return "ResourceKey[" + registry + " / " + location + "]"; }
}
