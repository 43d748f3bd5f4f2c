// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ParticleTypes {
    public static final SimpleParticleType CAMPFIRE_COSY_SMOKE = register("campfire_cosy_smoke", new SimpleParticleType(false));
    public static final SimpleParticleType CRIT = register("crit", new SimpleParticleType(false));
    public static final SimpleParticleType CLOUD = register("cloud", new SimpleParticleType(false));
    public static final SimpleParticleType ENCHANT = register("enchant", new SimpleParticleType(false));
    public static final SimpleParticleType EXPLOSION = register("explosion", new SimpleParticleType(false));
    public static final SimpleParticleType FLAME = register("flame", new SimpleParticleType(false));
    public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager", new SimpleParticleType(false));
    public static final SimpleParticleType HEART = register("heart", new SimpleParticleType(false));
    public static final SimpleParticleType ITEM_SLIME = register("item_slime", new SimpleParticleType(false));
    public static final SimpleParticleType ITEM_SNOWBALL = register("item_snowball", new SimpleParticleType(false));
    public static final SimpleParticleType NOTE = register("note", new SimpleParticleType(false));
    public static final SimpleParticleType POOF = register("poof", new SimpleParticleType(false));
    public static final SimpleParticleType SMOKE = register("smoke", new SimpleParticleType(false));
    public static final SimpleParticleType SNOWFLAKE = register("snowflake", new SimpleParticleType(false));
    public static final ParticleType<ItemParticleOption> ITEM = register("item", new ParticleType<>(false) {
    });

    /**
     * Writes the type id as a plain int and, for item particles, only the item id, losing count
     * and components; Minecraft uses each type's own codec and the whole stack. Any non-simple
     * type read back becomes an item particle.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ParticleOptions> STREAM_CODEC = StreamCodec.of((buf, options) -> {
        buf.writeInt(BuiltInRegistries.PARTICLE_TYPE.getId(options.getType()));
        if (options instanceof ItemParticleOption item) buf.writeInt(BuiltInRegistries.ITEM.getId(item.getItem().getItem()));
    }, buf -> BuiltInRegistries.PARTICLE_TYPE.byId(buf.readInt()) instanceof SimpleParticleType simple ? simple
            : new ItemParticleOption(ITEM, new ItemStack(Item.byId(buf.readInt()))));

    private static <T extends ParticleType<?>> T register(String id, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(id), type);
    }
}
