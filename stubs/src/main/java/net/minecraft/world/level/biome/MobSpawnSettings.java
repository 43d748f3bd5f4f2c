// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

/**
 * Holds only the spawner entry, without the rest of Minecraft's spawn settings such as
 * per-category lists.
 */
public class MobSpawnSettings {
    public static class SpawnerData {
        public static final Codec<SpawnerData> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("type").forGetter(d -> d.type),
                Codec.INT.fieldOf("weight").forGetter(d -> d.weight),
                Codec.INT.fieldOf("minCount").forGetter(d -> d.minCount),
                Codec.INT.fieldOf("maxCount").forGetter(d -> d.maxCount)).apply(i, SpawnerData::new));
        public final EntityType<?> type;
        public final int weight;
        public final int minCount;
        public final int maxCount;

        public SpawnerData(EntityType<?> type, int weight, int minCount, int maxCount) {
            this.type = type;
            this.weight = weight;
            this.minCount = minCount;
            this.maxCount = maxCount;
        }

        @Override
        public String toString() { return EntityType.getKey(type) + "*(" + minCount + "-" + maxCount + "):" + weight; }
    }
}
