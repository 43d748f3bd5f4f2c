// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

/** A mob that walks to places; the random walk goals rank spots by getWalkTargetValue. */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) { super(type, level); }

    public float getWalkTargetValue(BlockPos pos) { return 0.0F; }
}
