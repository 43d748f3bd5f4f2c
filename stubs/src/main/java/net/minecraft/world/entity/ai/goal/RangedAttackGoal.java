// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.RangedAttackMob;

/** Closes in until the target is in range and seen, then shoots at intervals that grow with distance. */
public class RangedAttackGoal extends Goal {
    private final Mob mob;
    private final RangedAttackMob rangedAttackMob;
    private LivingEntity target;
    private int attackTime = -1, seeTime;
    private final double speedModifier;
    private final int attackIntervalMin, attackIntervalMax;
    private final float attackRadius;

    public RangedAttackGoal(RangedAttackMob rangedAttackMob, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
        this.rangedAttackMob = rangedAttackMob;
        // Only casts, so a non-Mob fails with ClassCastException, whereas the game's constructor
        // first throws IllegalArgumentException for one that is not a living entity.
        this.mob = (Mob) rangedAttackMob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackIntervalMax = attackIntervalMax;
        this.attackRadius = attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (mob.getTarget() == null || !mob.getTarget().isAlive()) return false;
        this.target = mob.getTarget();
        return true;
    }

    @Override
    public boolean canContinueToUse() { return canUse() || target.isAlive() && !mob.getNavigation().isDone(); }

    @Override
    public void stop() {
        this.target = null;
        this.seeTime = 0;
        this.attackTime = -1;
    }

    /**
     * Unlike the game's goal, this one does not override requiresUpdateEveryTick to answer true.
     */
    @Override
    public void tick() {
        double distance = mob.distanceToSqr(target);
        boolean canSee = mob.hasLineOfSight(target);
        this.seeTime = canSee ? seeTime + 1 : 0;
        if (distance <= attackRadius * attackRadius && seeTime >= 5) mob.getNavigation().stop();
        else mob.getNavigation().moveTo(target, speedModifier);
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        float ratio = (float) Math.sqrt(distance) / attackRadius;
        if (--attackTime == 0) {
            if (!canSee) return;
            rangedAttackMob.performRangedAttack(target, Mth.clamp(ratio, 0.1F, 1.0F));
            this.attackTime = Mth.floor(ratio * (attackIntervalMax - attackIntervalMin) + attackIntervalMin);
        } else if (attackTime < 0) {
            this.attackTime = Mth.floor(Mth.lerp(ratio, attackIntervalMin, attackIntervalMax));
        }
    }
}
