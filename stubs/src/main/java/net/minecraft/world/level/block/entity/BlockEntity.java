// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    protected Level level;
    private final BlockState blockState;

    /**
     * Unlike Minecraft's constructor, this one takes no block entity type.
     */
    protected BlockEntity(BlockPos pos, BlockState state) {
        this.worldPosition = pos;
        this.blockState = state;
    }

    public BlockPos getBlockPos() { return worldPosition; }

    public BlockState getBlockState() { return blockState; }

    public Level getLevel() { return level; }

    public void setLevel(Level level) { this.level = level; }
}
