/*
 * Gem used on blocks that turns stone-type blocks into a random overworld ore and netherrack into
 * a random nether ore or air. The client only reports success. The server counts the use per
 * player, spends one durability point, swaps the block, plays a sound and emits poof and enchant
 * particles. The ore is chosen by two helpers holding fixed percentage tables.
 */
package net.dalvelio.morecreeps.common.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class MiningGemItem extends Item {

    /**
     * Per-player use counter keyed by UUID. Because it is static, it is shared by every
     * MiningGemItem instance and every world.
     */
    private static final Map<UUID, Integer> USAGE_TRACKER = new HashMap<>();

    public MiningGemItem(Properties properties) {
        // The constructor forces a stack size of one and 64 uses, whatever the given properties
        // held.
        super(properties.stacksTo(1).durability(64));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        BlockState state = level.getBlockState(pos);

        // Uses without a player, such as from a dispenser, do nothing.
        if (player == null) return InteractionResult.PASS;

        // The stone ore replaceables tag is the set of overworld stones that ores generate in, so
        // the same check covers each stone type in that tag.
        boolean isStone = state.is(BlockTags.STONE_ORE_REPLACEABLES);
        boolean isNetherrack = state.is(Blocks.NETHERRACK);

        if (!isStone && !isNetherrack) {
            return InteractionResult.PASS;
        }

        if (level.isClientSide) {
            // The client returns SUCCESS for the arm swing without touching the world; the server
            // repeats the checks and makes the change.
            return InteractionResult.SUCCESS;
        }

        ServerLevel serverLevel = (ServerLevel) level;

        // The count is read, incremented and stored back, so a player's first use records 1.
        int usage = USAGE_TRACKER.getOrDefault(player.getUUID(), 0);
        usage++;
        USAGE_TRACKER.put(player.getUUID(), usage);

        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));

        Block oreToPlace;
        if (isNetherrack) {
            oreToPlace = getRandomNetherOre(level);
        } else {
            oreToPlace = getRandomOverworldOre(level);
        }

        level.setBlock(pos, oreToPlace.defaultBlockState(), Block.UPDATE_ALL);

        level.playSound(null, pos, MoreCreepsSounds.MINING_GEM.get(), SoundSource.BLOCKS, 1.0F, 1.0F);

        // The 15 poof particles are each offset randomly within the block and given small Gaussian
        // speeds.
        for (int i = 0; i < 15; i++) {
            double xSpeed = serverLevel.random.nextGaussian() * 0.02D;
            double ySpeed = serverLevel.random.nextGaussian() * 0.02D;
            double zSpeed = serverLevel.random.nextGaussian() * 0.02D;

            serverLevel.sendParticles(ParticleTypes.POOF,
                    pos.getX() + 0.5D + serverLevel.random.nextFloat() - 0.5D,
                    pos.getY() + 0.5D + serverLevel.random.nextFloat(),
                    pos.getZ() + 0.5D + serverLevel.random.nextFloat() - 0.5D,
                    1, xSpeed, ySpeed, zSpeed, 0.0D);
        }

        serverLevel.sendParticles(ParticleTypes.ENCHANT, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, 10, 0.3D, 0.3D, 0.3D, 0.1D);

        return InteractionResult.SUCCESS;
    }

    /**
     * A roll of 0..99 gives diamond for 0-4 (5%), gold for 5-19 (15%), redstone for 20-39 (20%),
     * iron for 40-64 (25%) and coal for 65-99 (35%).
     */
    private Block getRandomOverworldOre(Level level) {
        int roll = level.random.nextInt(100);
        if (roll < 5) {
            return Blocks.DIAMOND_ORE;
        }
        if (roll < 20) {
            return Blocks.GOLD_ORE;
        }
        if (roll < 40) {
            return Blocks.REDSTONE_ORE;
        }
        if (roll < 65) {
            return Blocks.IRON_ORE;
        }
        return Blocks.COAL_ORE;
    }

    /**
     * Ancient debris comes from a first roll of 0..499 below 5, a 1% chance. Otherwise a second
     * roll of 0..99 gives nether gold at 10% and quartz at 20%, and the remaining 70% gives air,
     * which removes the clicked netherrack. Overall the odds are about 1% debris, 9.9% gold, 19.8%
     * quartz and 69.3% air.
     */
    private Block getRandomNetherOre(Level level) {
        int roll = level.random.nextInt(500);
        if (roll < 5) {
            return Blocks.ANCIENT_DEBRIS;
        }

        roll = level.random.nextInt(100);
        if (roll < 10) {
            return Blocks.NETHER_GOLD_ORE;
        }
        if (roll < 30) {
            return Blocks.NETHER_QUARTZ_ORE;
        }

        return Blocks.AIR;
    }

}
