// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block.Shape;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.neoforged.neoforge.common.Tags;

/**
 * Registers a small set of vanilla blocks under the minecraft namespace, with light 0 and friction
 * 0.6 unless set. The static block fills the tags in code, while Minecraft loads tag contents from
 * data packs, so these tags hold only the blocks listed here rather than vanilla's full lists.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(Shape.AIR, 0, 0.6F));
    public static final Block STONE = block("stone", Shape.CUBE);
    public static final Block DIRT = block("dirt", Shape.CUBE);
    public static final Block GRASS_BLOCK = block("grass_block", Shape.CUBE);
    public static final Block BEDROCK = register("bedrock", new Block(Shape.CUBE, 0, 0.6F).unbreakable());
    public static final Block ANCIENT_DEBRIS = block("ancient_debris", Shape.CUBE);
    public static final Block BLAST_FURNACE = block("blast_furnace", Shape.CUBE);
    public static final Block BLUE_WOOL = block("blue_wool", Shape.CUBE);
    public static final Block BOOKSHELF = block("bookshelf", Shape.CUBE);
    public static final Block BRICKS = block("bricks", Shape.CUBE);
    public static final Block COAL_ORE = block("coal_ore", Shape.CUBE);
    public static final Block CRAFTING_TABLE = block("crafting_table", Shape.CUBE);
    public static final Block DIAMOND_ORE = block("diamond_ore", Shape.CUBE);
    public static final Block FURNACE = block("furnace", Shape.CUBE);
    public static final Block GLASS = block("glass", Shape.CUBE);
    public static final Block GOLD_ORE = block("gold_ore", Shape.CUBE);
    public static final Block IRON_ORE = block("iron_ore", Shape.CUBE);
    public static final Block NETHERRACK = block("netherrack", Shape.CUBE);
    public static final Block NETHER_GOLD_ORE = block("nether_gold_ore", Shape.CUBE);
    public static final Block NETHER_QUARTZ_ORE = block("nether_quartz_ore", Shape.CUBE);
    public static final Block OAK_PLANKS = block("oak_planks", Shape.CUBE);
    public static final Block ORANGE_WOOL = block("orange_wool", Shape.CUBE);
    public static final Block PURPLE_WOOL = block("purple_wool", Shape.CUBE);
    public static final Block REDSTONE_ORE = block("redstone_ore", Shape.CUBE);
    public static final Block SANDSTONE = block("sandstone", Shape.CUBE);
    public static final Block SMOOTH_STONE = block("smooth_stone", Shape.CUBE);
    public static final Block WHITE_WOOL = block("white_wool", Shape.CUBE);
    public static final Block OAK_LOG = block("oak_log", Shape.CUBE);
    public static final Block OAK_LEAVES = block("oak_leaves", Shape.CUBE);
    public static final Block SNOW_BLOCK = block("snow_block", Shape.CUBE);
    public static final Block ICE = register("ice", new Block(Shape.CUBE, 0, 0.98F));
    public static final Block CACTUS = block("cactus", Shape.PART);
    public static final Block CAKE = block("cake", Shape.PART);
    public static final Block OAK_FENCE = block("oak_fence", Shape.PART);
    public static final Block OAK_FENCE_GATE = block("oak_fence_gate", Shape.PART);
    public static final Block STONE_SLAB = block("stone_slab", Shape.PART);
    public static final Block GLASS_PANE = block("glass_pane", Shape.PART);
    public static final Block FARMLAND = register("farmland", new Block(Shape.PART, 0, 0.6F, BlockStateProperties.MOISTURE));
    public static final Block DANDELION = block("dandelion", Shape.THIN);
    public static final Block POPPY = block("poppy", Shape.THIN);
    public static final Block TORCH = register("torch", new Block(Shape.THIN, 14, 0.6F));
    public static final Block WHEAT = register("wheat", new Block(Shape.THIN, 0, 0.6F, BlockStateProperties.AGE_7));
    public static final Block DEAD_BUSH = block("dead_bush", Shape.REPLACEABLE);
    /**
     * Water is a plain replaceable block here, with no fluid state or flow, unlike Minecraft's
     * liquid block.
     */
    public static final Block WATER = block("water", Shape.REPLACEABLE);
    public static final Block LAVA = register("lava", new Block(Shape.REPLACEABLE, 15, 0.6F));
    public static final Block CHEST = register("chest", new ChestBlock());
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock());
    public static final Block IRON_DOOR = register("iron_door", new DoorBlock());
    public static final Block OAK_STAIRS = register("oak_stairs", new StairBlock());
    public static final Block OAK_SAPLING = register("oak_sapling", new SaplingBlock());
    public static final Block WALL_TORCH = register("wall_torch", new WallTorchBlock());
    public static final Block FIRE = register("fire", new FireBlock());

    static {
        BlockTags.WOOL.add(WHITE_WOOL, ORANGE_WOOL, BLUE_WOOL, PURPLE_WOOL);
        BlockTags.PLANKS.add(OAK_PLANKS);
        BlockTags.DIRT.add(DIRT, GRASS_BLOCK);
        BlockTags.LOGS.add(OAK_LOG);
        BlockTags.LEAVES.add(OAK_LEAVES);
        BlockTags.FLOWERS.add(DANDELION, POPPY);
        BlockTags.WOODEN_DOORS.add(OAK_DOOR);
        BlockTags.ICE.add(ICE);
        BlockTags.SNOW.add(SNOW_BLOCK);
        BlockTags.STONE_ORE_REPLACEABLES.add(STONE);
        Tags.Blocks.GLASS_BLOCKS.add(GLASS);
        Tags.Blocks.GLASS_PANES.add(GLASS_PANE);
    }

    private static Block block(String id, Shape shape) {
        return register(id, new Block(shape, 0, 0.6F));
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
    }
}
