// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.util;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Random spots on the ground near a mob, the best of ten by its walk target value. */
public class DefaultRandomPos {
    public static Vec3 getPos(PathfinderMob mob, int horizontal, int vertical) { return find(mob, horizontal, vertical, null, pos -> true); }

    public static Vec3 getPosAway(PathfinderMob mob, int horizontal, int vertical, Vec3 awayFrom) {
        return find(mob, horizontal, vertical, mob.position().subtract(awayFrom), pos -> true);
    }

    /** Spots on the side the direction points to (if one is given), that the navigation finds stable and the filter accepts. */
    public static Vec3 find(PathfinderMob mob, int horizontal, int vertical, Vec3 direction, Predicate<BlockPos> filter) {
        BlockPos best = null;
        float bestValue = Float.NEGATIVE_INFINITY;
        for (int i = 0; i < 10; i++) {
            int dx = mob.getRandom().nextInt(2 * horizontal + 1) - horizontal, dz = mob.getRandom().nextInt(2 * horizontal + 1) - horizontal;
            if (direction != null && dx * direction.x + dz * direction.z < 0.0) {
                dx = -dx;
                dz = -dz;
            }
            BlockPos pos = mob.blockPosition().offset(dx, mob.getRandom().nextInt(2 * vertical + 1) - vertical, dz);
            for (int n = 0; n < vertical && mob.level().getBlockState(pos).blocksMotion(); n++) pos = pos.above();
            for (int n = 0; n < 2 * vertical && !mob.level().getBlockState(pos.below()).blocksMotion(); n++) pos = pos.below();
            if (mob.getNavigation().isStableDestination(pos) && filter.test(pos) && mob.getWalkTargetValue(pos) > bestValue) {
                bestValue = mob.getWalkTargetValue(pos);
                best = pos;
            }
        }
        return best == null ? null : new Vec3(best.getX() + 0.5, best.getY(), best.getZ() + 0.5);
    }
}
