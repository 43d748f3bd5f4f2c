/*
 * Drives a ranged fight in one loop run every tick. canUse latches the mob's target, tick either
 * paths toward it or strafes around it, and the attackTime countdown decides when
 * performMovingRangedAttack fires. The mob and shooter fields hold the same object seen as two
 * types. stop resets the countdown so the next fight starts fresh.
 */
package net.dalvelio.morecreeps.common.entity.ai;

import java.util.EnumSet;

import net.dalvelio.morecreeps.common.entity.ai.mob.MovingRangedAttackMob;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Ranged attack that keeps the shooter on the move: it closes in until half the attack radius and
 * then circles the target, shooting every attackIntervalMin to attackIntervalMax ticks (sooner
 * when close) while the target is in sight and within the radius.
 */
public class MovingRangedAttackGoal extends Goal {
    private final Mob mob;
    private final MovingRangedAttackMob shooter;
    private final double speedModifier;
    private final int attackIntervalMin;
    private final int attackIntervalMax;
    private final float attackRadius;
    private final float attackRadiusSqr;
    private LivingEntity target;
    /**
     * -1 means no countdown yet, so tick seeds one from the distance instead of firing at once.
     */
    private int attackTime = -1;
    private int strafeTime;
    private boolean strafingClockwise;

    /**
     * Navigation, sensing and look control all come from Mob, so a shooter that is not a Mob is
     * refused with IllegalArgumentException.
     */
    public MovingRangedAttackGoal(MovingRangedAttackMob shooter, double speedModifier, int attackIntervalMin, int attackIntervalMax, float attackRadius) {
        if (!(shooter instanceof Mob mob)) {
            throw new IllegalArgumentException("MovingRangedAttackGoal requires a Mob that implements MovingRangedAttackMob");
        }
        this.mob = mob;
        this.shooter = shooter;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackIntervalMax = attackIntervalMax;
        this.attackRadius = attackRadius;
        this.attackRadiusSqr = attackRadius * attackRadius;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }
        this.target = target;
        return true;
    }

    @Override
    public boolean canContinueToUse() {
        // Calling canUse here also picks up a new target the mob has switched to; the old target
        // is kept only while it lives and a path is still running.
        return this.canUse() || this.target.isAlive() && !this.mob.getNavigation().isDone();
    }

    @Override
    public void stop() {
        this.target = null;
        this.attackTime = -1;
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        double distSqr = this.mob.distanceToSqr(this.target.getX(), this.target.getY(), this.target.getZ());
        boolean canSee = this.mob.getSensing().hasLineOfSight(this.target);

        // A quarter of the squared radius means half the radius: with radius 16 the mob walks in
        // until it is within 8 blocks.
        if (!canSee || distSqr > this.attackRadiusSqr * 0.25F) {
            this.mob.getNavigation().moveTo(this.target, this.speedModifier);
        } else {
            // Close enough: stop walking straight at it and circle it, switching sides now and then.
            this.mob.getNavigation().stop();
            if (++this.strafeTime >= 20 && this.mob.getRandom().nextFloat() < 0.3F) {
                this.strafingClockwise = !this.strafingClockwise;
                this.strafeTime = 0;
            }
            this.mob.getMoveControl().strafe(0.0F, this.strafingClockwise ? 0.5F : -0.5F);
        }
        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);

        if (--this.attackTime == 0) {
            if (!canSee || distSqr > this.attackRadiusSqr) {
                // Out of sight or range: try again next tick.
                this.attackTime = 1;
                return;
            }
            float distanceFactor = (float) Math.sqrt(distSqr) / this.attackRadius;
            this.shooter.performMovingRangedAttack(this.target, Mth.clamp(distanceFactor, 0.1F, 1.0F));
            // The next wait grows with distance: with min 20, max 60 and radius 16, a shot from 8
            // blocks gives factor 0.5 and waits 40 ticks.
            this.attackTime = Mth.floor(distanceFactor * (this.attackIntervalMax - this.attackIntervalMin) + this.attackIntervalMin);
        } else if (this.attackTime < 0) {
            // Reached on the first tick, when -1 drops to -2; the seed uses the same spread as
            // after a shot.
            this.attackTime = Mth.floor(Mth.lerp(Math.sqrt(distSqr) / this.attackRadius, this.attackIntervalMin, this.attackIntervalMax));
        }
    }
}
