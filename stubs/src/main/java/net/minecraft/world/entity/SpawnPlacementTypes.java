// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

public interface SpawnPlacementTypes {
    /** Solid ground below, room for the body (this block and the one above do not block motion). */
    SpawnPlacementType ON_GROUND = (level, pos, type) -> level.getBlockState(pos.below()).blocksMotion()
            && !level.getBlockState(pos).blocksMotion() && !level.getBlockState(pos.above()).blocksMotion();
    SpawnPlacementType NO_RESTRICTIONS = (level, pos, type) -> true;
}
