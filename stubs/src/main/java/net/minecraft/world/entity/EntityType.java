// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;

/** A kind of entity: how to make one, its category, its size (width and height) and its id. */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((type, level) -> null, MobCategory.MISC).sized(0.6F, 1.8F));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F));
    public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>of(Arrow::new, MobCategory.MISC).sized(0.5F, 0.5F));
    private final Builder<T> builder;
    private final ResourceLocation id;

    private EntityType(Builder<T> builder, ResourceLocation id) {
        this.builder = builder;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build("minecraft:" + name));
    }

    public static ResourceLocation getKey(EntityType<?> type) { return type.id; }

    public T create(Level level) { return builder.factory.create(this, level); }

    /** Makes one standing at the block's centre, readied for the spawn reason, and adds it to the world. */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T entity = create(level);
        if (entity == null) return null;
        entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
        if (entity instanceof Mob mob) mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
        level.addFreshEntity(entity);
        return entity;
    }

    public MobCategory getCategory() { return builder.category; }

    public float getWidth() { return builder.width; }

    public float getHeight() { return builder.height; }

    public boolean fireImmune() { return builder.fireImmune; }

    public float getRidingOffset() { return builder.ridingOffset; }

    public String getDescriptionId() { return "entity." + id.getNamespace() + "." + id.getPath().replace('/', '.'); }

    public Component getDescription() { return Component.translatable(getDescriptionId()); }

    public boolean is(TagKey<EntityType<?>> tag) { return tag.contains(this); }

    @Override
    public String toString() { return id.toString(); }

    /**
     * Makes an entity of the type. The type is passed raw (the host passes EntityType<T>) so that a
     * constructor reference of a class with several two-argument constructors still infers T.
     */
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T create(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F, ridingOffset;
        private boolean fireImmune;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** How far clients see it (chunks); one process shows every entity, so nothing reads it. */
        public Builder<T> clientTrackingRange(int chunks) { return this; }

        /** How often positions are sent (ticks); one process shares them at once, so nothing reads it. */
        public Builder<T> updateInterval(int ticks) { return this; }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        public Builder<T> ridingOffset(float offset) {
            this.ridingOffset = offset;
            return this;
        }

        public EntityType<T> build(String id) { return new EntityType<>(this, ResourceLocation.parse(id)); }
    }
}
