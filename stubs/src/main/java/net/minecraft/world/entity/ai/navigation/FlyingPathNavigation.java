// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** Straight flight: height counts towards arriving, and any open spot will do. */
public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) { super(mob, level); }

    @Override
    public boolean isStableDestination(BlockPos pos) { return !level.getBlockState(pos).blocksMotion(); }

    @Override
    protected double distanceTo(Vec3 pos) { return pos.distanceTo(mob.position()); }
}
