// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/** Now and then (1 in 120 ticks) walks to a random spot nearby. */
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private Vec3 wanted;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        // The game also refuses while the mob's no-action time is 100 or more; this stub does not
        // check it.
        if (mob.isVehicle() || mob.getRandom().nextInt(120) != 0) return false;
        this.wanted = getPosition();
        return wanted != null;
    }

    protected Vec3 getPosition() { return DefaultRandomPos.getPos(mob, 10, 7); }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone() && !mob.isVehicle(); }

    @Override
    public void start() { mob.getNavigation().moveTo(wanted.x, wanted.y, wanted.z, speedModifier); }

    @Override
    public void stop() { mob.getNavigation().stop(); }
}
