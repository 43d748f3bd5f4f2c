// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

/**
 * This codec knows only the add-spawns type, and modify takes just a spawn list, unlike NeoForge's
 * phased modify on a biome builder.
 */
public interface BiomeModifier {
    Map<String, MapCodec<? extends BiomeModifier>> TYPES = Map.of("neoforge:add_spawns", BiomeModifiers.AddSpawnsBiomeModifier.CODEC);
    @SuppressWarnings("unchecked")
    Codec<BiomeModifier> DIRECT_CODEC = Codec.of(m -> {
        String type = TYPES.entrySet().stream().filter(e -> e.getValue() == m.codec()).findFirst().orElseThrow().getKey();
        return ((MapCodec<BiomeModifier>) m.codec()).encode(m, new java.util.LinkedHashMap<>(Map.of("type", type))).map(x -> x);
    }, o -> o instanceof Map<?, ?> map && TYPES.containsKey(map.get("type"))
            ? ((MapCodec<BiomeModifier>) TYPES.get(map.get("type"))).decode((Map<String, Object>) map)
            : DataResult.error(() -> "Unknown biome modifier: " + o));

    void modify(Holder<Biome> biome, List<MobSpawnSettings.SpawnerData> spawns);

    MapCodec<? extends BiomeModifier> codec();
}
