// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Keeps the mob's target while it may be attacked, stays in follow range and (if it must) is seen now and then. */
public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    private int unseenTicks;
    protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget() != null ? mob.getTarget() : targetMob;
        if (target == null || !mob.canAttack(target) || mob.distanceToSqr(target) > getFollowDistance() * getFollowDistance()) return false;
        if (mustSee && (mob.hasLineOfSight(target) ? (unseenTicks = 0) : ++unseenTicks) > unseenMemoryTicks) return false;
        mob.setTarget(target);
        return true;
    }

    protected double getFollowDistance() { return mob.getAttributes().hasAttribute(Attributes.FOLLOW_RANGE) ? mob.getAttributeValue(Attributes.FOLLOW_RANGE) : 16.0; }

    @Override
    public void start() { this.unseenTicks = 0; }

    @Override
    public void stop() {
        mob.setTarget(null);
        this.targetMob = null;
    }

    protected boolean canAttack(LivingEntity target, TargetingConditions conditions) { return target != null && conditions.test(mob, target); }
}
