// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    /**
     * Only these two registries have a codec in this stub, while NeoForge's provider encodes
     * entries of every datapack registry the builder holds.
     */
    private static final Map<ResourceKey<?>, Codec<?>> CODECS = Map.of(
            Registries.DAMAGE_TYPE, DamageType.CODEC,
            NeoForgeRegistries.Keys.BIOME_MODIFIERS, BiomeModifier.DIRECT_CODEC);
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.builder = builder;
        this.modIds = modIds;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        return registries.thenCompose(lookup -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            builder.getEntries().forEach(stub -> write(cache, lookup, stub, writes));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @SuppressWarnings("unchecked")
    private <T> void write(CachedOutput cache, HolderLookup.Provider lookup, RegistrySetBuilder.RegistryStub<T> stub, List<CompletableFuture<?>> writes) {
        Codec<T> codec = (Codec<T>) CODECS.get(stub.key());
        ResourceLocation registry = stub.key().location();
        PackOutput.PathProvider paths = output.createPathProvider(PackOutput.Target.DATA_PACK,
                (registry.getNamespace().equals("minecraft") ? "" : registry.getNamespace() + "/") + registry.getPath());
        stub.bootstrap().run(new BootstrapContext<>() {
            public Holder.Reference<T> register(ResourceKey<T> key, T value) {
                if (modIds.contains(key.location().getNamespace())) {
                    writes.add(DataProvider.saveStable(cache, codec.encodeStart(JsonOps.INSTANCE, value).getOrThrow(), paths.json(key.location())));
                }
                return new Holder.Reference<>(key, value);
            }

            public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
                Optional<HolderLookup<S>> known = lookup.lookup(registryKey);
                // A registry missing from the lookup gives holders with no value here, where
                // NeoForge resolves references against the registries the builder itself builds.
                return known.isPresent() ? known.get() : key -> Optional.of(new Holder.Reference<>(key, null));
            }
        });
    }

    @Override
    public String getName() { return "Registries"; }
}
