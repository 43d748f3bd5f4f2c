// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level;

import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.common.world.BiomeModifier;

/**
 * Spawns mobs near each player on each call, from spawn lists built only from biome-modifier JSON
 * files that are read once and then kept. The biome itself adds no entries. Unlike Minecraft's
 * per-chunk spawner, it picks one column 24 to 64 blocks away at a random height. It caps each
 * category by counting entities within 128 blocks against the per-chunk limit.
 */
public final class NaturalSpawner {
    private static List<BiomeModifier> modifiers;

    public static List<MobSpawnSettings.SpawnerData> getSpawns(Holder<Biome> biome) {
        if (modifiers == null) {
            modifiers = new ArrayList<>();
            SimpleJsonResourceReloadListener.scanDirectory("neoforge/biome_modifier").forEach((id, json) -> BiomeModifier.DIRECT_CODEC
                    .parse(JsonOps.INSTANCE, json).resultOrPartial(e -> System.out.println("[spawn] biome modifier " + id + ": " + e)).ifPresent(modifiers::add));
        }
        List<MobSpawnSettings.SpawnerData> spawns = new ArrayList<>();
        modifiers.forEach(m -> m.modify(biome, spawns));
        return spawns;
    }

    public static void spawnAroundPlayers(ServerLevel level) {
        RandomSource random = level.getRandom();
        for (ServerPlayer player : level.players()) {
            double angle = random.nextDouble() * Math.PI * 2, distance = 24 + random.nextInt(41);
            int x = (int) Math.floor(player.getX() + Math.cos(angle) * distance), z = (int) Math.floor(player.getZ() + Math.sin(angle) * distance);
            int top = level.getHeight(Heightmap.Types.WORLD_SURFACE, x, z);
            int y = level.getMinBuildHeight() + random.nextInt(top - level.getMinBuildHeight() + 1);
            List<MobSpawnSettings.SpawnerData> spawns = getSpawns(level.getBiome(new BlockPos(x, y, z)));
            int pick = random.nextInt(Math.max(1, spawns.stream().mapToInt(s -> s.weight).sum()));
            MobSpawnSettings.SpawnerData data = null;
            for (MobSpawnSettings.SpawnerData s : spawns) {
                if ((pick -= s.weight) < 0) {
                    data = s;
                    break;
                }
            }
            if (data == null) continue;
            EntityType<?> type = data.type;
            long present = level.getEntitiesOfClass(Entity.class, new AABB(player.blockPosition()).inflate(128))
                    .stream().filter(e -> e.getType().getCategory() == type.getCategory()).count();
            if (present >= type.getCategory().getMaxInstancesPerChunk()) continue;
            int group = data.minCount + random.nextInt(data.maxCount - data.minCount + 1), spawned = 0;
            for (int i = 0; i < group * 4 && spawned < group; i++) {
                BlockPos at = new BlockPos(x + random.nextInt(11) - 5, y, z + random.nextInt(11) - 5);
                if (!SpawnPlacements.isSpawnPositionOk(type, level, at) || !SpawnPlacements.checkSpawnRules(type, level, MobSpawnType.NATURAL, at, random)) continue;
                Entity entity = type.create(level);
                entity.moveTo(at.getX() + 0.5, y, at.getZ() + 0.5, random.nextFloat() * 360f, 0f);
                if (entity instanceof Mob mob) {
                    mob.finalizeSpawn(level, level.getCurrentDifficultyAt(at), MobSpawnType.NATURAL, null);
                    group = Math.min(group, mob.getMaxSpawnClusterSize());
                }
                level.addFreshEntity(entity);
                spawned++;
                System.out.println("[spawn] " + EntityType.getKey(type) + " at " + at.toShortString());
            }
        }
    }
}
