// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class IntrinsicHolderTagsProvider<T> implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final Function<T, ResourceKey<T>> keyExtractor;
    private final Map<ResourceLocation, JsonArray> tags = new LinkedHashMap<>();

    protected IntrinsicHolderTagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
            Function<T, ResourceKey<T>> keyExtractor, String modId, ExistingFileHelper existingFileHelper) {
        ResourceLocation registry = registryKey.location();
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK,
                "tags/" + (registry.getNamespace().equals("minecraft") ? "" : registry.getNamespace() + "/") + registry.getPath());
        this.lookupProvider = lookupProvider;
        this.keyExtractor = keyExtractor;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected IntrinsicTagAppender<T> tag(TagKey<T> tag) {
        return new IntrinsicTagAppender<>(tags.computeIfAbsent(tag.location(), t -> new JsonArray()), keyExtractor);
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return lookupProvider.thenCompose(lookup -> {
            tags.clear();
            addTags(lookup);
            // Writes each tag's ids without checking that they exist; Minecraft's tag provider
            // fails the run when a tag names a missing element.
            return CompletableFuture.allOf(tags.entrySet().stream().map(e -> {
                JsonObject json = new JsonObject();
                json.add("values", e.getValue());
                return DataProvider.saveStable(output, json, pathProvider.json(e.getKey()));
            }).toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() { return "Tags for " + pathProvider.kind(); }

    public static class IntrinsicTagAppender<T> {
        private final JsonArray values;
        private final Function<T, ResourceKey<T>> keyExtractor;

        IntrinsicTagAppender(JsonArray values, Function<T, ResourceKey<T>> keyExtractor) {
            this.values = values;
            this.keyExtractor = keyExtractor;
        }

        @SafeVarargs
        public final IntrinsicTagAppender<T> add(T... values) {
            for (T value : values) this.values.add(keyExtractor.apply(value).location().toString());
            return this;
        }
    }
}
