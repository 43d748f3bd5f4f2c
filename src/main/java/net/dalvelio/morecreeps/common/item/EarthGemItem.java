/*
 * Gem that farms the ground around the user. Each use plays a sound, swings the hand and costs one
 * durability point. On the server it also scans a 6x6x6 box of blocks around the player. Any dirt
 * or grass with air above has a 1 in 5 chance of being tilled and planted with wheat. Wheat found
 * above a scanned block gains one growth stage, and farmland found above one gains one moisture
 * level. Both values cap at 7.
 */
package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class EarthGemItem extends Item {

    public EarthGemItem(Properties properties) {
        // The constructor forces a stack size of one and 32 uses, overriding whatever the given
        // properties held.
        super(properties.stacksTo(1).durability(32));
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Sound and swing run on both sides so the user gets immediate feedback; only the block
        // changes below are limited to the server.
        level.playSound(null, player.getX(), player.getY(), player.getZ(), MoreCreepsSounds.EARTH_GEM.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        player.swing(hand);

        if (!level.isClientSide) {
            ServerLevel serverLevel = (ServerLevel) level;
            // Offsets i -2..3, k -3..2 and j -3..2 give 216 soil positions. For a player standing
            // at y 64.x, soil y runs from 60 to 65, so the box reaches from below the feet to
            // above the head.
            for (int i = -2; i < 4; i++) {
                for (int k = -3; k < 3; k++) {
                    for (int j = -3; j < 3; j++) {
                        BlockPos soilPos = new BlockPos(
                                Mth.floor(player.getX()) + k,
                                Mth.floor(player.getY()) - 2 + i,
                                Mth.floor(player.getZ()) + j
                        );

                        BlockPos abovePos = soilPos.above();

                        BlockState soilState = level.getBlockState(soilPos);
                        Block soilBlock = soilState.getBlock();
                        // The 1 in 5 roll is made only for dirt or grass, so on average a fifth of
                        // the eligible blocks are planted per use.
                        if ((soilBlock == Blocks.DIRT || soilBlock == Blocks.GRASS_BLOCK) && level.random.nextInt(5) == 0) {
                            BlockState aboveState = level.getBlockState(abovePos);
                            // Planting needs air above; blocks under tall grass, flowers or other
                            // plants are left alone.
                            if (aboveState.isAir()) {
                                level.setBlock(soilPos, Blocks.FARMLAND.defaultBlockState(), Block.UPDATE_ALL);
                                level.setBlock(abovePos, Blocks.WHEAT.defaultBlockState(), Block.UPDATE_ALL);
                                serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, abovePos.getX() + 0.5D, abovePos.getY() + 0.5D, abovePos.getZ() + 0.5D, 3, 0.3D, 0.3D, 0.3D, 0.0D);
                            }
                        }

                        // The block above is read again after any planting, so freshly placed
                        // wheat at age 0 is raised to age 1 in the same pass.
                        BlockState aboveState = level.getBlockState(abovePos);
                        Block aboveBlock = aboveState.getBlock();
                        if (aboveBlock == Blocks.WHEAT) {
                            if (aboveState.hasProperty(BlockStateProperties.AGE_7)) {
                                int age = aboveState.getValue(BlockStateProperties.AGE_7);
                                if (age < 7) {
                                    level.setBlock(abovePos, aboveState.setValue(BlockStateProperties.AGE_7, age + 1), Block.UPDATE_ALL);
                                    serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER, abovePos.getX() + 0.5D, abovePos.getY() + 0.5D, abovePos.getZ() + 0.5D, 2, 0.2D, 0.2D, 0.2D, 0.0D);
                                }
                            }
                        } else if (aboveBlock == Blocks.FARMLAND) {
                            if (aboveState.hasProperty(BlockStateProperties.MOISTURE)) {
                                int moisture = aboveState.getValue(BlockStateProperties.MOISTURE);
                                if (moisture < 7) {
                                    level.setBlock(abovePos, aboveState.setValue(BlockStateProperties.MOISTURE, moisture + 1), Block.UPDATE_ALL);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Durability is spent on both sides even when nothing in the box changed.
        stack.hurtAndBreak(1, player, player.getEquipmentSlotForItem(stack));
        return InteractionResultHolder.success(stack);
    }
}
