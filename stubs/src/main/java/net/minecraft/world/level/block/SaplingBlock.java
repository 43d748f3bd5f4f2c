// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Minecraft grows the tree through the sapling's tree grower; this stub always builds a small oak,
 * a trunk of 4 to 6 logs topped with leaves.
 */
public class SaplingBlock extends Block {
    public static final IntegerProperty STAGE = BlockStateProperties.STAGE;

    public SaplingBlock() { super(Shape.THIN, 0, 0.6F, STAGE); }

    public void advanceTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        if (state.getValue(STAGE) == 0) {
            level.setBlock(pos, state.setValue(STAGE, 1), 4);
            return;
        }
        int height = 4 + random.nextInt(3);
        for (int dy = height - 3; dy <= height; dy++) {
            int r = dy >= height - 1 ? 1 : 2;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    BlockPos leaf = pos.offset(dx, dy, dz);
                    if (level.getBlockState(leaf).canBeReplaced()) {
                        level.setBlock(leaf, Blocks.OAK_LEAVES.defaultBlockState(), 3);
                    }
                }
            }
        }
        for (int dy = 0; dy < height; dy++) {
            level.setBlock(pos.offset(0, dy, 0), Blocks.OAK_LOG.defaultBlockState(), 3);
        }
    }
}
