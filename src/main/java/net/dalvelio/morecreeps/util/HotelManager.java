/*
 * Builds a walled guinea pig hotel in one static call. createHotel first counts non-air blocks in
 * a zone around the 16 by 16 site and refuses the spot if too many are found. Otherwise it clears
 * that zone and places, in a fixed order, the shell, entrance, lighting, a dirt garden with
 * flowers, a pool and four chests with random contents. Later steps overwrite earlier ones at
 * shared positions, so the order of placement decides the final layout. Chat feedback and the
 * advancement run only when the level is not client side, while block placement runs on whichever
 * side calls it.
 */
package net.dalvelio.morecreeps.util;

import net.dalvelio.morecreeps.common.entity.passive.GuineaPig;
import net.dalvelio.morecreeps.common.init.MoreCreepsAdvancements;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.WallTorchBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.properties.DoorHingeSide;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

import org.jetbrains.annotations.Nullable;

public class HotelManager {

    /**
     * startx, starty and startz are the corner with the smallest coordinates: the hotel spans x
     * and z from start to start + 15, and y from starty (floor) to starty + 6 (roof). Returns
     * false only when the site is refused. A null guineaPig skips the flag and the sound, but the
     * hotel is still built.
     */
    public static boolean createHotel(@Nullable GuineaPig guineaPig, Level level, Player player, int startx, int starty, int startz)
    {
        int x_dim = 16;
        int y_dim = 6;
        int z_dim = 16;
        int abortcount = 0;
        // Scans 10 layers of 20 by 20 positions, 4000 in all: the site plus a two-block margin on
        // x and z, from starty up to starty + 9.
        for (int y = 0; y < y_dim + 4; y++) {
            for (int x = -2; x < x_dim + 2; x++) {
                for (int z = -2; z < z_dim + 2; z++) {
                    if (!level.getBlockState(new BlockPos(startx + x, starty + y, startz + z)).isAir())
                    {
                        abortcount++;
                    }
                }
            }
        }

        // Up to 899 of the 4000 scanned blocks may be non-air, about 22 percent; a spot with
        // exactly 900 is refused and nothing in the world is changed.
        if (abortcount >= 900) {
            if (!level.isClientSide()) player.sendSystemMessage(Component.literal("Too many obstructions, choose another spot!"));
            return false;
        } else {
            // Build Hotel
            if (guineaPig != null) {
                guineaPig.setHotelBuilt(true);
                guineaPig.playSound(MoreCreepsSounds.GUINEA_PIG_HOTEL.get(), guineaPig.getSoundVolume(), guineaPig.getVoicePitch());
            }
            if (!level.isClientSide()) {
                player.sendSystemMessage(Component.literal("GUINEA PIG HOTEL BUILT!"));
                // The cast to ServerPlayer is reached only when the level is not client side.
                MoreCreepsAdvancements.BUILD_HOTEL.get().trigger((ServerPlayer) player);
            }
            // Clears the same zone that was scanned, margin and the three layers above the roof
            // included, so any obstructions under the limit are removed without item drops.
            for (int y = 0; y < y_dim + 4; y++) {
                for (int x = -2; x < x_dim + 2; x++) {
                    for (int z = -2; z < z_dim + 2; z++) {
                        level.removeBlock(new BlockPos(startx + x, starty + y, startz + z), false);
                    }
                }
            }

            boolean flip = false;
            for (int y = 0; y <= y_dim; y++) {
                for (int x = 0; x < x_dim; x++) {
                    for (int z = 0; z < z_dim; z++) {
                        BlockPos pos = new BlockPos(startx + x, starty + y, startz + z);
                        // Floor colour comes from flip, which alternates per block and once more
                        // after each x row.
                        if (y == 0) { // floor
                            flip = !flip;
                            level.setBlockAndUpdate(pos, flip ? Blocks.PURPLE_WOOL.defaultBlockState() : Blocks.BLUE_WOOL.defaultBlockState());
                        } else if (y == y_dim) {
                            level.setBlockAndUpdate(pos, Blocks.GLASS.defaultBlockState());
                        } else if (z == 0) {
                            level.setBlockAndUpdate(pos, Blocks.WHITE_WOOL.defaultBlockState());
                        } else if (z == z_dim - 1) {
                            level.setBlockAndUpdate(pos, Blocks.WHITE_WOOL.defaultBlockState());
                        } else if (x == 0) {
                            level.setBlockAndUpdate(pos, Blocks.ORANGE_WOOL.defaultBlockState());
                        } else if (x == x_dim - 1) {
                            level.setBlockAndUpdate(pos, Blocks.ORANGE_WOOL.defaultBlockState());
                        }
                    }
                    // With z_dim 16 (even), the per-block toggles alone would leave flip unchanged
                    // after each row, giving identical striped rows. This extra toggle shifts each
                    // row, making a checkerboard: (x0,z0) purple, (x0,z1) blue, (x1,z0) blue. It
                    // also runs on upper layers, where flip is unused.
                    flip = !flip;
                }
            }

            // Entrance step outside the z 0 wall at floor level: smooth stone at x 6 and 9 with
            // slabs between, and torches standing on the two stone ends.
            level.setBlockAndUpdate(new BlockPos(startx + 6, starty, startz - 1), Blocks.SMOOTH_STONE.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 7, starty, startz - 1), Blocks.STONE_SLAB.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 8, starty, startz - 1), Blocks.STONE_SLAB.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 9, starty, startz - 1), Blocks.SMOOTH_STONE.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 6, starty + 1, startz - 1), Blocks.TORCH.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 9, starty + 1, startz - 1), Blocks.TORCH.defaultBlockState());
            // The double door at x 7 and 8 replaces wall wool. Each leaf needs its lower and upper
            // half set separately, and the mirrored hinges (right at x 7, left at x 8) pair the
            // two leaves.
            level.setBlockAndUpdate(new BlockPos(startx + 7, starty + 1, startz), Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER)
                    .setValue(DoorBlock.HINGE, DoorHingeSide.RIGHT).setValue(DoorBlock.FACING, Direction.SOUTH));
            level.setBlockAndUpdate(new BlockPos(startx + 7, starty + 2, startz), Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER)
                    .setValue(DoorBlock.HINGE, DoorHingeSide.RIGHT).setValue(DoorBlock.FACING, Direction.SOUTH));
            level.setBlockAndUpdate(new BlockPos(startx + 8, starty + 1, startz), Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER)
                    .setValue(DoorBlock.HINGE, DoorHingeSide.LEFT).setValue(DoorBlock.FACING, Direction.SOUTH));
            level.setBlockAndUpdate(new BlockPos(startx + 8, starty + 2, startz), Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER)
                    .setValue(DoorBlock.HINGE, DoorHingeSide.LEFT).setValue(DoorBlock.FACING, Direction.SOUTH));
            // Two sandstone blocks topped with torches stand inside, five blocks in from the door.
            level.setBlockAndUpdate(new BlockPos(startx + 7, starty + 1, startz + 5), Blocks.SANDSTONE.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 8, starty + 1, startz + 5), Blocks.SANDSTONE.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 7, starty + 2, startz + 5), Blocks.TORCH.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 8, starty + 2, startz + 5), Blocks.TORCH.defaultBlockState());
            // Two 2 by 2 windows in the front wall, at x 3 and 4 and at x 11 and 12, on layers 2
            // and 3.
            level.setBlockAndUpdate(new BlockPos(startx + 3, starty + 2, startz), Blocks.GLASS.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 3, starty + 3, startz), Blocks.GLASS.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 4, starty + 2, startz), Blocks.GLASS.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 4, starty + 3, startz), Blocks.GLASS.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 11, starty + 2, startz), Blocks.GLASS.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 11, starty + 3, startz), Blocks.GLASS.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 12, starty + 2, startz), Blocks.GLASS.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 12, starty + 3, startz), Blocks.GLASS.defaultBlockState());

            // Torches at z 4, 7 and 10 on layer 4. The east-facing ones at x 1 hang on the side
            // wall at x 0, and the west-facing ones at x 14 hang on the wall at x 15.
            for (int z = 4; z < z_dim - 4; z += 3) {
                level.setBlockAndUpdate(new BlockPos(startx + 1, starty + 4, startz + z), Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.EAST));
                level.setBlockAndUpdate(new BlockPos(startx + x_dim - 2, starty + 4, startz + z), Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.WEST));
            }
            // Back-wall torches at x 4, 7 and 10 face north from z 14 against the wall at z 15.
            // The offset x_dim - 2 gives 14 because x_dim and z_dim are both 16.
            for (int x = 4; x < x_dim - 4; x += 3) {
                level.setBlockAndUpdate(new BlockPos(startx + x, starty + 4, startz + x_dim - 2), Blocks.WALL_TORCH.defaultBlockState().setValue(WallTorchBlock.FACING, Direction.NORTH));
            }
            // First garden layer: dirt at y + 1 over the inner width (x 1 to 14) from z 6 to 14.
            // The next loop adds a second layer from z 10 to 14, forming a raised terrace.
            for (int x = 1; x < x_dim-1; x++) {
                for (int z = 6; z < 15; z++) {
                    level.setBlockAndUpdate(new BlockPos(startx + x, starty + 1, startz + z), Blocks.DIRT.defaultBlockState());
                }
            }
            for (int x = 1; x < x_dim-1; x++) {
                for (int z = 10; z < 15; z++) {
                    level.setBlockAndUpdate(new BlockPos(startx + x, starty + 2, startz + z), Blocks.DIRT.defaultBlockState());
                }
            }
            // Carves the lower layer back out at z 6 for x 3 to 12 and at z 7 for x 7 to 11,
            // leaving sunken strips at the front edge of the garden.
            for (int x = 3; x < x_dim - 3; x++) {
                level.removeBlock(new BlockPos(startx + x, starty + 1, startz + 6), false);
            }
            for (int x = 7; x < x_dim - 4; x++) {
                level.removeBlock(new BlockPos(startx + x, starty + 1, startz + 7), false);
            }
            // At z 10 and 11 the terrace dirt reaches y + 2, so the dandelions and poppies there go
            // one layer higher.
            for (int z = 7; z < 12; z++) {
                level.setBlockAndUpdate(new BlockPos(startx + 1, starty + (z < 10 ? 2 : 3), startz + z), Blocks.DANDELION.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(startx + 2, starty + (z < 10 ? 2 : 3), startz + z), Blocks.DANDELION.defaultBlockState());
            }
            // Poppies mirror the dandelions on the x 13 and 14 side, with the same height step at
            // z 10.
            for (int z = 7; z < 12; z++) {
                if (z < 10) {
                    level.setBlockAndUpdate(new BlockPos(startx + 13, starty + 2, startz + z), Blocks.POPPY.defaultBlockState());
                    level.setBlockAndUpdate(new BlockPos(startx + 14, starty + 2, startz + z), Blocks.POPPY.defaultBlockState());
                } else {
                    level.setBlockAndUpdate(new BlockPos(startx + 13, starty + 3, startz + z), Blocks.POPPY.defaultBlockState());
                    level.setBlockAndUpdate(new BlockPos(startx + 14, starty + 3, startz + z), Blocks.POPPY.defaultBlockState());
                }
            }
            // The pool spans x 6 to 12 and z 11 to 13, two blocks deep. It must come after the
            // dirt so it replaces the terrace there.
            int water_x_end = x_dim - 3;
            int water_z_start = 11;
            int water_z_dim = 3;
            for (int x = 6; x < water_x_end; x++) {
                for (int z = water_z_start; z < water_z_start + water_z_dim; z++) {
                    level.setBlockAndUpdate(new BlockPos(startx + x, starty + 1, startz + z), Blocks.WATER.defaultBlockState());
                    level.setBlockAndUpdate(new BlockPos(startx + x, starty + 2, startz + z), Blocks.WATER.defaultBlockState());
                }
            }

            // Two extra water blocks at x 5, upper layer only, sit on the dirt at y + 1 and widen
            // the pool westward at z 12 and 13.
            level.setBlockAndUpdate(new BlockPos(startx + 5, starty + 2, startz + 12), Blocks.WATER.defaultBlockState());
            level.setBlockAndUpdate(new BlockPos(startx + 5, starty + 2, startz + 13), Blocks.WATER.defaultBlockState());
            // Swaps one lower-layer dirt block at x 9, z 8 for grass.
            level.setBlockAndUpdate(new BlockPos(startx + 9, starty + 1, startz + 8), Blocks.GRASS_BLOCK.defaultBlockState());
            // Block entities are looked up only after their chests are placed; if no
            // ChestBlockEntity is found at a position, the pattern match skips filling it.
            level.setBlockAndUpdate(new BlockPos(startx + 1, starty + 1, startz + 3), Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.EAST));
            level.setBlockAndUpdate(new BlockPos(startx + 1, starty + 1, startz + 4), Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.EAST));
            if (level.getBlockEntity(new BlockPos(startx + 1, starty + 1, startz + 3)) instanceof ChestBlockEntity leftchest) {
                // Every slot gets one item. nextInt(10) returns 0 to 9, so each slot holds a
                // golden apple with chance 1 in 10, else an apple; a 27-slot chest averages 2.7
                // golden apples.
                for (int i = 0; i < leftchest.getContainerSize(); i++)
                {
                    if (level.random.nextInt(10) == 0) {
                        leftchest.setItem(i, new ItemStack(Items.GOLDEN_APPLE));
                    } else {
                        leftchest.setItem(i, new ItemStack(Items.APPLE));
                    }
                }
            }
            if (level.getBlockEntity(new BlockPos(startx + 1, starty + 1, startz + 4)) instanceof ChestBlockEntity leftchest) {
                for (int i = 0; i < leftchest.getContainerSize(); i++)
                {
                    // nextInt(16) returns 0 to 15, so after the + 1 each slot holds 1 to 16 wheat.
                    leftchest.setItem(i, new ItemStack(Items.WHEAT, level.random.nextInt(16) + 1));
                }
            }
            // The right pair at x 14 faces west and mirrors the left pair, but golden apples here
            // come with chance 1 in 15 instead of 1 in 10.
            level.setBlockAndUpdate(new BlockPos(startx + x_dim - 2, starty + 1, startz + 3), Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.WEST));
            level.setBlockAndUpdate(new BlockPos(startx + x_dim - 2, starty + 1, startz + 4), Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.WEST));
            if (level.getBlockEntity(new BlockPos(startx + x_dim - 2, starty + 1, startz + 3)) instanceof ChestBlockEntity rightChest) {
                for (int i = 0; i < rightChest.getContainerSize(); i++)
                {
                    if (level.random.nextInt(15) == 0) {
                        rightChest.setItem(i, new ItemStack(Items.GOLDEN_APPLE));
                    } else {
                        rightChest.setItem(i, new ItemStack(Items.APPLE));
                    }
                }
            }
            if (level.getBlockEntity(new BlockPos(startx + x_dim - 2, starty + 1, startz + 4)) instanceof ChestBlockEntity rightChest) {
                for (int i = 0; i < rightChest.getContainerSize(); i++)
                {
                    rightChest.setItem(i, new ItemStack(Items.WHEAT, level.random.nextInt(16) + 1));
                }
            }
            return true;
        }
    }
}
