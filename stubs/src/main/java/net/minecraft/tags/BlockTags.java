// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Holds only a few block tags; Minecraft's BlockTags declares many more, so code using any other
 * tag will not compile against this stub.
 */
public final class BlockTags {
    public static final TagKey<Block> BEDS = create(ResourceLocation.withDefaultNamespace("beds"));
    public static final TagKey<Block> DIRT = create(ResourceLocation.withDefaultNamespace("dirt"));
    public static final TagKey<Block> FLOWERS = create(ResourceLocation.withDefaultNamespace("flowers"));
    public static final TagKey<Block> ICE = create(ResourceLocation.withDefaultNamespace("ice"));
    public static final TagKey<Block> LEAVES = create(ResourceLocation.withDefaultNamespace("leaves"));
    public static final TagKey<Block> LOGS = create(ResourceLocation.withDefaultNamespace("logs"));
    public static final TagKey<Block> PLANKS = create(ResourceLocation.withDefaultNamespace("planks"));
    public static final TagKey<Block> SNOW = create(ResourceLocation.withDefaultNamespace("snow"));
    public static final TagKey<Block> STONE_ORE_REPLACEABLES = create(ResourceLocation.withDefaultNamespace("stone_ore_replaceables"));
    public static final TagKey<Block> WOODEN_DOORS = create(ResourceLocation.withDefaultNamespace("wooden_doors"));
    public static final TagKey<Block> WOOL = create(ResourceLocation.withDefaultNamespace("wool"));

    public static TagKey<Block> create(ResourceLocation location) { return TagKey.create(Registries.BLOCK, location); }
}
