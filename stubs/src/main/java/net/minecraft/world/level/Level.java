// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps a whole world in memory: placed blocks, block entities and entities sit in two maps and a
 * list, and the second constructor shares all three with another instance. Positions never placed
 * read as flat ground, with grass at 63, three dirt layers below it, stone down to -64 and air
 * elsewhere. Sounds, particles and explosions are only printed.
 */
public abstract class Level implements LevelAccessor {
    public static final Codec<ResourceKey<Level>> RESOURCE_KEY_CODEC =
            Codec.STRING.xmap(s -> ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(s)), k -> k.location().toString());
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    public static final int GROUND_Y = 63;
    public final boolean isClientSide;
    public final RandomSource random;
    private final RegistryAccess registryAccess;
    private final Holder<Biome> biome;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    private final List<Entity> entities;
    private DamageSources damageSources;
    protected Difficulty difficulty = Difficulty.NORMAL;
    private long gameTime;

    protected Level(boolean isClientSide, RegistryAccess registryAccess, Holder<Biome> biome, long seed) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
        this.registryAccess = registryAccess;
        this.biome = biome;
        this.blocks = new HashMap<>();
        this.blockEntities = new HashMap<>();
        this.entities = new ArrayList<>();
    }

    protected Level(Level world, boolean isClientSide) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create();
        this.registryAccess = world.registryAccess;
        this.biome = world.biome;
        this.blocks = world.blocks;
        this.blockEntities = world.blockEntities;
        this.entities = world.entities;
    }

    public boolean isClientSide() { return isClientSide; }

    @Override
    public RandomSource getRandom() { return random; }

    /**
     * Always the overworld, unlike Minecraft, where each level reports its own dimension.
     */
    public ResourceKey<Level> dimension() { return OVERWORLD; }

    public RegistryAccess registryAccess() { return registryAccess; }

    public MinecraftServer getServer() { return null; }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess);
        return damageSources;
    }

    public long getGameTime() { return gameTime; }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }


    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        int y = pos.getY();
        return state != null ? state : (y > GROUND_Y || y < getMinBuildHeight() ? Blocks.AIR : y == GROUND_Y ? Blocks.GRASS_BLOCK
                : y >= GROUND_Y - 3 ? Blocks.DIRT : Blocks.STONE).defaultBlockState();
    }

    /**
     * The flags are ignored, so no neighbour updates or client sync happen, unlike Minecraft's
     * setBlock.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= 320 || old.equals(state)) return false;
        blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            BlockEntity blockEntity = state.getBlock().newBlockEntity(pos, state);
            if (blockEntity != null) setBlockEntity(blockEntity);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) {
        ItemStack drop = new ItemStack(getBlockState(pos).getBlock());
        if (dropBlock && !isClientSide && !drop.isEmpty()) {
            addFreshEntity(new ItemEntity(this, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, drop));
        }
        return !getBlockState(pos).isAir() && removeBlock(pos, false);
    }

    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public void setBlockEntity(BlockEntity blockEntity) {
        blockEntity.setLevel(this);
        blockEntities.put(blockEntity.getBlockPos(), blockEntity);
    }

    public int getMinBuildHeight() { return -64; }

    /**
     * Scans the placed blocks in the column instead of reading a stored heightmap as Minecraft
     * does.
     */
    public int getHeight(Heightmap.Types type, int x, int z) {
        int y = GROUND_Y;
        for (BlockPos pos : blocks.keySet()) {
            if (pos.getX() == x && pos.getZ() == z) y = Math.max(y, pos.getY());
        }
        while (y >= getMinBuildHeight() && !type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) y--;
        return y + 1;
    }

    @Override
    public boolean canSeeSky(BlockPos pos) { return pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ()); }

    /**
     * A rough guess, not a light engine: 15 under open sky, otherwise the brightest placed emitter
     * minus its Manhattan distance.
     */
    public int getMaxLocalRawBrightness(BlockPos pos) {
        int light = canSeeSky(pos) ? 15 : 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            light = Math.max(light, e.getValue().getBlock().lightEmission
                    - Math.abs(p.getX() - pos.getX()) - Math.abs(p.getY() - pos.getY()) - Math.abs(p.getZ() - pos.getZ()));
        }
        return light;
    }

    public Holder<Biome> getBiome(BlockPos pos) { return biome; }

    public Difficulty getDifficulty() { return difficulty; }

    /**
     * Uses the difficulty alone, while Minecraft also weighs day time and local inhabited time.
     */
    public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(difficulty); }

    public boolean noCollision(Entity entity, AABB box) {
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ),
                BlockPos.containing(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7))) {
            if (getBlockState(pos).blocksMotion()) return false;
        }
        return true;
    }

    public boolean mayInteract(Player player, BlockPos pos) { return true; }

    /**
     * Samples the ray in steps of 0.01 blocks rather than walking each crossed block as Minecraft
     * does.
     */
    public BlockHitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), d = context.getTo().subtract(from);
        BlockPos last = BlockPos.containing(from);
        for (double t = 0; t <= 1; t += 0.01 / Math.max(d.length(), 0.01)) {
            Vec3 at = from.add(d.scale(t));
            BlockPos pos = BlockPos.containing(at);
            Direction face = pos.getY() != last.getY() ? (pos.getY() > last.getY() ? Direction.DOWN : Direction.UP)
                    : pos.getX() != last.getX() ? (pos.getX() > last.getX() ? Direction.WEST : Direction.EAST)
                    : pos.getZ() > last.getZ() ? Direction.NORTH : Direction.SOUTH;
            if (context.stopsAt(getBlockState(pos))) {
                // The hit point lies on the face the ray came in through, not a step inside the block.
                if (t > 0) {
                    int side = face.getStepX() + face.getStepY() + face.getStepZ() > 0 ? 1 : 0;
                    at = from.add(d.scale(switch (face.getAxis()) {
                        case X -> (pos.getX() + side - from.x) / d.x;
                        case Y -> (pos.getY() + side - from.y) / d.y;
                        default -> (pos.getZ() + side - from.z) / d.z;
                    }));
                }
                return new BlockHitResult(at, face, pos, false);
            }
            last = pos;
        }
        return BlockHitResult.miss(context.getTo(), Direction.UP, BlockPos.containing(context.getTo()));
    }


    public boolean addFreshEntity(Entity entity) {
        if (!entities.contains(entity)) {
            entity.setLevel(this);
            entities.add(entity);
        }
        return true;
    }

    public Entity getEntity(int id) {
        return entities.stream().filter(e -> e.getId() == id).findFirst().orElse(null);
    }

    public List<Entity> getAllEntities() { return entities; }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return new ArrayList<>(entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box))
                .map(type::cast).filter(filter).toList());
    }

    public List<? extends Player> players() {
        return entities.stream().filter(e -> e instanceof Player && !e.isRemoved()).map(e -> (Player) e).toList();
    }

    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(p -> p.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Runs the handler on this entity directly instead of sending the event to clients.
     */
    public void broadcastEntityEvent(Entity entity, byte event) { entity.handleEntityEvent(event); }

    /**
     * Removes blocks within the radius with no resistance or drops, and hurts entities out to
     * twice the radius with no cover check. For example, radius 4 and distance 4 give impact 0.5
     * and damage 22.
     */
    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        System.out.printf("[explosion] at (%.1f, %.1f, %.1f) radius %.1f%n", x, y, z, radius);
        playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE, SoundSource.BLOCKS, 4.0F, 1.0F);
        Vec3 center = new Vec3(x, y, z);
        if (interaction != ExplosionInteraction.NONE && !isClientSide) {
            for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(x - radius, y - radius, z - radius), BlockPos.containing(x + radius, y + radius, z + radius))) {
                if (Vec3.atCenterOf(pos).distanceTo(center) <= radius) removeBlock(pos, false);
            }
        }
        double reach = radius * 2.0;
        for (Entity entity : getEntitiesOfClass(Entity.class, new AABB(x, y, z, x, y, z).inflate(reach), e -> e != source)) {
            double impact = 1.0 - entity.position().distanceTo(center) / reach;
            if (impact >= 0) {
                entity.hurt(damageSources().explosion(source, source), (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
                entity.setDeltaMovement(entity.getDeltaMovement().add(entity.position().subtract(center).normalize().scale(impact)));
                entity.hurtMarked = true;
            }
        }
    }


    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.printf("[sound] %s at (%.1f, %.1f, %.1f) %s volume %.2f pitch %.2f%n", sound, x, y, z, source.getName(), volume, pitch);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        System.out.printf("[particle] %s at (%.1f, %.1f, %.1f)%n", particleName(particle), x, y, z);
    }

    protected static String particleName(ParticleOptions particle) {
        return String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(particle.getType()));
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT, TRIGGER
    }
}
