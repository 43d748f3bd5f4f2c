// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.util.DefaultRandomPos;
import net.minecraft.world.phys.Vec3;

/** Runs to random spots while lately hurt or burning. */
public class PanicGoal extends Goal {
    protected final PathfinderMob mob;
    protected final double speedModifier;
    private Vec3 pos;

    public PanicGoal(PathfinderMob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.getLastHurtByMob() == null && !mob.isOnFire()) return false;
        this.pos = DefaultRandomPos.getPos(mob, 5, 4);
        return pos != null;
    }

    @Override
    public void start() { mob.getNavigation().moveTo(pos.x, pos.y, pos.z, speedModifier); }

    @Override
    public boolean canContinueToUse() { return !mob.getNavigation().isDone(); }
}
