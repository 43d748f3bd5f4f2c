// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.server.level;

import com.mojang.serialization.JsonOps;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.NaturalSpawner;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource = new ServerChunkCache();

    public ServerLevel(MinecraftServer server, RegistryAccess registryAccess, Holder<Biome> biome, long seed) {
        super(false, registryAccess, biome, seed);
        this.server = server;
    }

    /**
     * Minecraft has no such factory; this one builds the registries itself, drops damage_type JSON
     * that fails to parse, adds one plains biome and then loads tags from JSON.
     */
    public static ServerLevel create() {
        MappedRegistry<Registry<?>> registries = new MappedRegistry<>(BuiltInRegistries.REGISTRY.key());
        BuiltInRegistries.REGISTRY.forEach(r -> Registry.register(registries, r.key().location(), r));
        MappedRegistry<DamageType> damageTypes = new MappedRegistry<>(Registries.DAMAGE_TYPE);
        SimpleJsonResourceReloadListener.scanDirectory("damage_type").forEach((id, json) -> DamageType.CODEC.parse(JsonOps.INSTANCE, json)
                .result().ifPresent(type -> damageTypes.register(ResourceKey.create(Registries.DAMAGE_TYPE, id), type)));
        for (java.lang.reflect.Field field : DamageTypes.class.getFields()) {
            try {
                @SuppressWarnings("unchecked") ResourceKey<DamageType> key = (ResourceKey<DamageType>) field.get(null);
                // A DamageTypes key with no JSON file gets its path as message id and exhaustion
                // 0.1, not the values from Minecraft's data pack.
                if (!damageTypes.containsKey(key.location())) damageTypes.register(key, new DamageType(key.location().getPath(), 0.1F));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        Registry.register(registries, Registries.DAMAGE_TYPE.location(), damageTypes);
        MappedRegistry<Biome> biomes = new MappedRegistry<>(Registries.BIOME);
        Holder<Biome> plains = biomes.register(Biomes.PLAINS, new Biome(0.8F));
        Registry.register(registries, Registries.BIOME.location(), biomes);
        BuiltInRegistries.REGISTRY.forEach(ServerLevel::loadTags);
        return new ServerLevel(new MinecraftServer(), RegistryAccess.fromRegistryOfRegistries(registries), plains, 0L);
    }

    private static <T> void loadTags(Registry<T> registry) {
        ResourceLocation id = registry.key().location();
        SimpleJsonResourceReloadListener.scanDirectory("tags/" + (id.getNamespace().equals("minecraft") ? "" : id.getNamespace() + "/") + id.getPath())
                .forEach((tag, json) -> json.getAsJsonObject().getAsJsonArray("values").forEach(v -> {
                    // Ids not in the registry are skipped, while Minecraft refuses the whole tag;
                    // "#" entries make parse throw and object entries make getAsString throw,
                    // while Minecraft accepts both.
                    T value = registry.get(ResourceLocation.parse(v.getAsString()));
                    if (value != null) TagKey.create(registry.key(), tag).add(value);
                }));
    }

    @Override
    public void tick() {
        super.tick();
        NaturalSpawner.spawnAroundPlayers(this);
    }

    @Override
    public MinecraftServer getServer() { return server; }

    @Override
    public ServerLevel getLevel() { return this; }

    @Override
    public List<ServerPlayer> players() {
        return getAllEntities().stream().filter(e -> e instanceof ServerPlayer && !e.isRemoved()).map(e -> (ServerPlayer) e).toList();
    }

    public ServerChunkCache getChunkSource() { return chunkSource; }

    public Entity getEntity(UUID uuid) {
        return getAllEntities().stream().filter(e -> e.getUUID().equals(uuid) && !e.isRemoved()).findFirst().orElse(null);
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
                                                         double xDist, double yDist, double zDist, double speed) {
        // Prints a line and returns count, while Minecraft sends packets and returns how many
        // players received them.
        System.out.printf("[particle] %s x%d at (%.1f, %.1f, %.1f)%n", particleName(particle), count, x, y, z);
        return count;
    }
}
