// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

/** A random stroll to dry spots, save for a rare (1 in 1000) one anywhere. */
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) { super(mob, speedModifier); }

    @Override
    protected Vec3 getPosition() {
        if (!mob.isInWater() && mob.getRandom().nextFloat() < 0.001F) return super.getPosition();
        return DefaultRandomPos.find(mob, 10, 7, null, pos -> !mob.level().getBlockState(pos).is(Blocks.WATER));
    }
}
