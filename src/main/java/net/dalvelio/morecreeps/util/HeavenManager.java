/*
 * Builds a floating Hotdog Heaven on the server side. An oak stairway climbs from (x, y, z) in two
 * flights to a 40 by 40 dirt-and-grass platform about 2 * layers blocks higher. The platform is
 * fenced and lit with torches, then decorated with random plants, trees, a water ditch, six
 * doghouses and four stocked chests. Every position is an offset from x, y and z, and the platform
 * spans x-20..x+19 and z-40..z-1. Steps run in a fixed order, so later placements overwrite
 * earlier ones, such as gates over fence posts and water over grass.
 */
package net.dalvelio.morecreeps.util;

import net.dalvelio.morecreeps.common.entity.misc.Doghouse;
import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;

import org.jetbrains.annotations.Nullable;

public class HeavenManager {
    /**
     * Builds the Hotdog Heaven stairway and fenced platform around (x, y, z). Returns
     * whether it was built. The entity may be null, in which case no flag or sound is set.
     */
    public static boolean buildHeaven(@Nullable Hotdog entity, Level level, Player player, int x, int y, int z) {

        // For y above 95 the player is only told, and the method returns false.
        if(y > 95) {
            player.sendSystemMessage(Component.literal("You are too far up to build Hotdog Heaven!"));
        }
        else {
            final byte width = 40;
            final byte depth = 40;

            // Integer division puts the platform's grass at y + 2*layers - 2, which is 102 or 103
            // for any allowed y. For example, y = 64 gives layers 20 and grass at 102, while y =
            // 65 also gives 20 and grass at 103.
            final int layers = (105 - y) / 2;

            int area = 0;

            // On a client level nothing is placed and false is returned. Only the server side
            // builds.
            if(area < 3000 && !level.isClientSide) {
                if(entity != null) {
                    entity.setHeavenBuilt(true);
                    entity.playSound(MoreCreepsSounds.HOTDOG_HEAVEN.get(), entity.getSoundVolume(), entity.getVoicePitch());
                }
                player.sendSystemMessage(Component.literal("HOT DOG HEAVEN HAS BEEN BUILT!"));


                // base blocks at the foot of the stairway
                level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.OAK_PLANKS.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, y + 1, z), Blocks.TORCH.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x + 5, y, z), Blocks.OAK_PLANKS.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x + 5, y + 1, z), Blocks.OAK_PLANKS.defaultBlockState());

                // first flight of stairs, 4 wide, going south
                int i;
                // The first flight rises one block per step from y to y + layers - 1 while moving
                // toward +z over columns x+1..x+4. Its top step ends just before the landing
                // floor, which starts at z + layers.
                for(i = 0; i < layers; ++i) {
                    for(int j = 0; j < 4; ++j) {
                        level.setBlockAndUpdate(new BlockPos(x + j + 1, y + i, z + i), Blocks.OAK_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.SOUTH));
                    }
                }


                // second flight of stairs, turning back north
                for(i = 0; i < layers - 1; ++i) {
                    for(int j = 0; j < 4; ++j) {
                        // The second flight starts on top of the landing at y + layers over
                        // columns x-3..x and climbs back toward -z. With layers - 1 steps, its top
                        // step is at y + 2*layers - 2, z + 2, level with the platform's grass.
                        level.setBlockAndUpdate(new BlockPos(x - j, y + layers + i, z + layers - i), Blocks.OAK_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.NORTH));
                    }
                }

                boolean placeTorch = false;
                // landing between the two flights
                int randInt;
                // Subtracting randInt 0..9 from x+5 makes the landing floor span x-4..x+5 and
                // z+layers..z+layers+6, one block below the fence level. The side fences sit on
                // the floor's two edges.
                for(randInt = 0; randInt < 10; ++randInt) {
                    // fence along the far edge of the landing
                    level.setBlockAndUpdate(new BlockPos(x - randInt + 5, y + layers, z + layers + 6), Blocks.OAK_FENCE.defaultBlockState());

                    for(i = 0; i < 7; ++i) {
                        // side fences, with a torch on every other post
                        level.setBlockAndUpdate(new BlockPos(x + 5, y + layers, z + layers + i), Blocks.OAK_FENCE.defaultBlockState());
                        level.setBlockAndUpdate(new BlockPos(x - 4, y + layers, z + layers + i), Blocks.OAK_FENCE.defaultBlockState());

                        // The even posts get the torches, the same ones in every pass. placeTorch is
                        // left for the later fence lines, where torches alternate along each run.
                        if(i % 2 == 0) {
                            level.setBlockAndUpdate( new BlockPos(x + 5, y + layers + 1, z + layers + i), Blocks.TORCH.defaultBlockState());
                            level.setBlockAndUpdate( new BlockPos(x - 4, y + layers + 1, z + layers + i), Blocks.TORCH.defaultBlockState());
                        }


                        // landing floor
                        level.setBlockAndUpdate(new BlockPos(x - randInt + 5, y + layers - 1, z + layers + i), Blocks.OAK_PLANKS.defaultBlockState());
                    }
                }

                // now level out the heaven of dirt
                for(randInt = 0; randInt < width; ++randInt) {
                    // The platform covers x-20..x+19 and z-40..z-1. Its grass layer sits two below
                    // y + 2*layers, where the stairway ends.
                    for(i = 0; i < depth; ++i) {
                        // Each column gets 2-4 dirt blocks, with one grass block on top at the
                        // surface (offset 0).
                        for(int offset = -level.random.nextInt(3) - 2; offset < 1; ++offset) {
                            if(offset < 0)
                                level.setBlockAndUpdate(new BlockPos(x + randInt - (width / 2), y + (layers * 2) + offset - 2, z + i - depth), Blocks.DIRT.defaultBlockState());
                            else
                                level.setBlockAndUpdate(new BlockPos(x + randInt - (width / 2), y + (layers * 2) + offset - 2, z + i - depth), Blocks.GRASS_BLOCK.defaultBlockState());
                        }
                    }
                }

                // place some random items in the hotdog world

                // place some dead bushes
                randInt = level.random.nextInt(10) + 2;

                // Decorations stand at y + 2*layers - 1, one block above the grass. nextInt(width
                // - 10) - 20 gives x-20..x+9, and nextInt(depth - 6) - 40 gives z-40..z-7. There
                // are 2 to 11 dead bushes here, with the same ranges and counts for the dandelions
                // and poppies below, each placed over whatever is already there.
                for(i = 0; i < randInt; ++i) {
                    level.setBlockAndUpdate(new BlockPos(x + level.random.nextInt(width - 10) - (width / 2), y + (layers * 2) - 1, z + level.random.nextInt(depth - 6) - depth), Blocks.DEAD_BUSH.defaultBlockState());
                }

                // place some dandelions
                randInt = level.random.nextInt(10) + 2;

                for(i = 0; i < randInt; ++i) {
                    level.setBlockAndUpdate(new BlockPos(x + level.random.nextInt(width - 10) - (width / 2), y + (layers * 2) - 1, z + level.random.nextInt(depth - 6) - depth), Blocks.DANDELION.defaultBlockState());
                }
                // place some poppies
                randInt = level.random.nextInt(10) + 2;

                for(i = 0; i < randInt; ++i) {
                    level.setBlockAndUpdate(new BlockPos(x + level.random.nextInt(width - 10) - (width / 2), y + (layers * 2) - 1, z + level.random.nextInt(depth - 6) - depth), Blocks.POPPY.defaultBlockState());
                }

                // place some grass
                randInt = level.random.nextInt(30) + 2;

                for(i = 0; i < randInt; ++i) {
                    int offset = level.random.nextInt(width - 12),
                            zOffset = level.random.nextInt(depth - 8);

                    BlockPos blockPos = new BlockPos(x + offset - (width / 2), y + (layers * 2) - 1, z + zOffset - depth);


                    // Extra grass goes only on air, so a bush or flower already standing there is
                    // kept. Each block forms a one-block bump on the surface, within x-20..x+7 and
                    // z-40..z-9, from 2 to 31 tries.
                    if(level.getBlockState(blockPos).isAir()) {
                        level.setBlockAndUpdate(blockPos, Blocks.GRASS_BLOCK.defaultBlockState());
                    }
                }

                // place some more grass
                randInt = level.random.nextInt(50) + 2;

                // This pass has the same ranges and air check, with 2 to 51 tries.
                for(i = 0; i < randInt; ++i) {
                    int offset = level.random.nextInt(width - 12),
                            zOffset = level.random.nextInt(depth - 8);

                    BlockPos blockPos = new BlockPos(x + offset - (width / 2), y + (layers * 2) - 1, z + zOffset - depth);


                    if(level.getBlockState(blockPos).isAir()) {
                        level.setBlockAndUpdate(blockPos, Blocks.GRASS_BLOCK.defaultBlockState());
                    }
                }

                // good layers of grass is added in.  now add the fences.

                for(i = 1; i < width - 1; ++i) {
                    // The back and front fences run from x-19 to x+18 at z-37 and at z. placeTorch
                    // is still false here, so the first toggle puts torches on odd i. The 38
                    // toggles leave it false again, so the side runs below get torches on even i,
                    // starting at i = 4.
                    level.setBlockAndUpdate(new BlockPos(x + i - (width / 2), y + (layers * 2) - 1, z - depth + 3), Blocks.OAK_FENCE.defaultBlockState());
                    level.setBlockAndUpdate(new BlockPos(x + i - (width / 2), y + (layers * 2) - 1, z), Blocks.OAK_FENCE.defaultBlockState());

                    placeTorch = !placeTorch;

                    if(placeTorch) {
                        level.setBlockAndUpdate( new BlockPos(x + i - (width / 2), y + (layers * 2), z - depth + 3), Blocks.TORCH.defaultBlockState());
                        level.setBlockAndUpdate( new BlockPos(x + i - (width / 2), y + (layers * 2), z), Blocks.TORCH.defaultBlockState());
                    }
                }

                for(i = 4; i < depth; ++i) {
                    level.setBlockAndUpdate(new BlockPos(x - (width / 2) + 1, y + (layers * 2) - 1, z + i - depth), Blocks.OAK_FENCE.defaultBlockState());
                    // width - width/2 - 2 is 18, so the side fences stand at x-19 and x+18 from
                    // z-36 to z-1. They meet the ends of the back fence at z-37.
                    level.setBlockAndUpdate(new BlockPos(x + width - (width / 2) - 2, y + (layers * 2) - 1, z + i - depth), Blocks.OAK_FENCE.defaultBlockState());

                    placeTorch = !placeTorch;

                    if(placeTorch) {
                        level.setBlockAndUpdate( new BlockPos(x - (width / 2) + 1, y + (layers * 2), z + i - depth), Blocks.TORCH.defaultBlockState());
                        level.setBlockAndUpdate( new BlockPos(x + width - (width / 2) - 2, y + (layers * 2), z + i - depth), Blocks.TORCH.defaultBlockState());
                    }
                }

                // These are placed after the fence line, so the two gates replace the fence posts
                // at x-1 and x-2 in the row at z.
                level.setBlockAndUpdate(new BlockPos(x - 1, y + (layers * 2) - 1, z), Blocks.OAK_FENCE_GATE.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x - 2, y + (layers * 2) - 1, z), Blocks.OAK_FENCE_GATE.defaultBlockState());

                // a row of doghouses
                for(i = 0; i < 6; ++i) {
                    // Six doghouses go at x+15, from z-7 down to z-32 in steps of 5, each turned
                    // to yaw 90.
                    Doghouse dogHouse = MoreCreepsEntities.DOGHOUSE.get().create(level);
                    dogHouse.moveTo(x + 15, y + (layers * 2) - 1, z - 7 - (i * 5), 90.0f, 0.0f);
                    level.addFreshEntity(dogHouse);
                }

                // place some random trees
                randInt = level.random.nextInt(15) + 5;

                // From 5 to 19 trees are placed, each within x-17..x+12 and z-37..z-4.
                for(i = 0; i < randInt; ++i) {
                    int offset = level.random.nextInt(width - 10) + 3,
                            zOffset = level.random.nextInt(depth - 6) + 3;

                    BlockPos blockPos = new BlockPos(x + offset - (width / 2), y + (layers * 2) - 1, z + zOffset - depth);

                    // With STAGE already 1, the single advanceTree call tries to grow the tree at
                    // once instead of only raising the stage. The ServerLevel cast relies on the
                    // isClientSide check above.
                    level.setBlockAndUpdate(blockPos, Blocks.OAK_SAPLING.defaultBlockState().setValue(SaplingBlock.STAGE, 1));
                    ((SaplingBlock)Blocks.OAK_SAPLING).advanceTree((ServerLevel)level, blockPos, level.getBlockState(blockPos), level.random);
                }

                // Place some DITCH water

                randInt = width / 2 + level.random.nextInt(10) - 5 + 8;

                // The ditch is random in both directions. Columns start at x-8..x-1 and stop
                // before x+3..x+12, and each column re-rolls its z range, from z-28..z-21 to
                // before z-17..z-8, so the edge is ragged. Water replaces the grass layer and the
                // block below it, two deep.
                for(i = width / 2 + level.random.nextInt(8) - 8; i < randInt; ++i) {
                    int offset = depth / 2 + level.random.nextInt(10) - 5 + 8;

                    for(int zOffset = depth / 2 + level.random.nextInt(8) - 8; zOffset < offset; ++zOffset) {
                        level.setBlockAndUpdate(new BlockPos(x + i - (width / 2), y + (layers * 2) - 2, z + zOffset - depth), Blocks.WATER.defaultBlockState());
                        level.setBlockAndUpdate(new BlockPos(x + i - (width / 2), y + (layers * 2) - 3, z + zOffset - depth), Blocks.WATER.defaultBlockState());
                    }
                }

                // place in chests filled with items

                BlockPos chest1Pos = new BlockPos(x + 7, y + (layers * 2) - 1, z - 5);
                level.setBlockAndUpdate(chest1Pos, Blocks.CHEST.defaultBlockState());
                // A new ChestBlockEntity is installed at the position, and the items are later
                // written through this same instance, so they end up in the chest held by the
                // level.
                ChestBlockEntity chest1 = new ChestBlockEntity(chest1Pos, Blocks.CHEST.defaultBlockState());
                level.setBlockEntity(chest1);

                chest1Pos = new BlockPos(x + 7, y + (layers * 2) - 1, z - 6);
                level.setBlockAndUpdate(chest1Pos, Blocks.CHEST.defaultBlockState());
                ChestBlockEntity chest2 = new ChestBlockEntity(chest1Pos, Blocks.CHEST.defaultBlockState());
                level.setBlockEntity(chest2);

                // maxI is the container size minus one row of 9. For a 27-slot chest that is 18,
                // so slots 0..17 hold 32 bones in chest1 and 32 redstone in chest2. The next loop
                // fills slots 18..26 with single golden helmets and gold ingots.
                int maxI = chest1.getContainerSize() - 9;

                for(i = 0; i < maxI; ++i) {
                    chest1.setItem(i, new ItemStack(Items.BONE, 32));
                    chest2.setItem(i, new ItemStack(Items.REDSTONE, 32));
                }

                for(maxI = chest1.getContainerSize(), i = maxI - 9; i < maxI; ++i) {
                    chest1.setItem(i, new ItemStack(Items.GOLDEN_HELMET, 1));
                    chest2.setItem(i, new ItemStack(Items.GOLD_INGOT, 1));
                }

                // The second pair mirrors the first at x-7, with the same bones and redstone but
                // diamond helmets and diamonds in the last row.
                BlockPos chest3Pos = new BlockPos(x - 7, y + (layers * 2) - 1, z - 5);
                level.setBlockAndUpdate(chest3Pos, Blocks.CHEST.defaultBlockState());
                ChestBlockEntity chest3 = new ChestBlockEntity(chest3Pos, Blocks.CHEST.defaultBlockState());
                level.setBlockEntity(chest3);

                chest3Pos = new BlockPos(x - 7, y + (layers * 2) - 1, z - 6);
                level.setBlockAndUpdate(chest3Pos, Blocks.CHEST.defaultBlockState());
                ChestBlockEntity chest4 = new ChestBlockEntity(chest3Pos, Blocks.CHEST.defaultBlockState());
                level.setBlockEntity(chest4);

                maxI = chest3.getContainerSize() - 9;

                for(i = 0; i < maxI; ++i) {
                    chest3.setItem(i, new ItemStack(Items.BONE, 32));
                    chest4.setItem(i, new ItemStack(Items.REDSTONE, 32));
                }

                for(maxI = chest3.getContainerSize(), i = maxI - 9; i < maxI; ++i) {
                    chest3.setItem(i, new ItemStack(Items.DIAMOND_HELMET, 1));
                    chest4.setItem(i, new ItemStack(Items.DIAMOND, 1));
                }
                return true;
            }
        }

        // This is reached when y is above 95 or the level is client side. In both cases nothing
        // has been placed.
        return false;
    }
}
