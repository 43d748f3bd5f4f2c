// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE(s -> !s.isAir()),
        /**
         * Fluids here are only water and lava blocks; Minecraft also counts waterlogged blocks.
         */
        MOTION_BLOCKING(s -> s.blocksMotion() || s.is(Blocks.WATER) || s.is(Blocks.LAVA)),
        MOTION_BLOCKING_NO_LEAVES(s -> (s.blocksMotion() || s.is(Blocks.WATER) || s.is(Blocks.LAVA)) && !s.is(BlockTags.LEAVES));

        private final Predicate<BlockState> isOpaque;

        Types(Predicate<BlockState> isOpaque) { this.isOpaque = isOpaque; }

        public Predicate<BlockState> isOpaque() { return isOpaque; }
    }
}
