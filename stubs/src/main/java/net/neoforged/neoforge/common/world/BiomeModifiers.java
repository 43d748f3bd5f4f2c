// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public final class BiomeModifiers {
    /**
     * Biomes are read and written only as a list of ids, with holders that carry no biome;
     * NeoForge's codec also accepts a single id or a #tag.
     */
    private static final Codec<HolderSet<Biome>> BIOMES = Codec.STRING.<Holder<Biome>>comapFlatMap(
            id -> DataResult.success(new Holder.Reference<>(ResourceKey.create(Registries.BIOME, ResourceLocation.parse(id)), null)),
            h -> h.unwrapKey().orElseThrow().location().toString()).listOf().xmap(HolderSet::direct, set -> set.stream().toList());

    public record AddSpawnsBiomeModifier(HolderSet<Biome> biomes, List<MobSpawnSettings.SpawnerData> spawners) implements BiomeModifier {
        public static final MapCodec<AddSpawnsBiomeModifier> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                BIOMES.fieldOf("biomes").forGetter(AddSpawnsBiomeModifier::biomes),
                MobSpawnSettings.SpawnerData.CODEC.listOf().fieldOf("spawners").forGetter(AddSpawnsBiomeModifier::spawners)).apply(i, AddSpawnsBiomeModifier::new));

        @Override
        public void modify(Holder<Biome> biome, List<MobSpawnSettings.SpawnerData> spawns) {
            if (biomes.contains(biome)) spawns.addAll(spawners);
        }

        @Override
        public MapCodec<? extends BiomeModifier> codec() { return CODEC; }
    }
}
