/*
 * Makes a tame pet join its owner's fight. canUse reads what the owner last attacked and when, and
 * start sets that entity as the pet's target and records the timestamp. Only the TARGET flag is
 * set, so movement goals keep running, and canAttack applies TargetGoal's checks to that entity.
 */
package net.dalvelio.morecreeps.common.entity.ai;

import java.util.EnumSet;

import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * A tame pet joins in on whatever its owner last attacked.
 */
public class OwnerHurtTargetGoal extends TargetGoal {
    private final CreepPet pet;
    private LivingEntity ownerTarget;
    /**
     * Attack timestamp of the last attack joined, set only in start, so one attack keeps being
     * ignored until the owner hits something again.
     */
    private int timestamp;

    public OwnerHurtTargetGoal(CreepPet pet) {
        super(pet, false);
        this.pet = pet;
        this.setFlags(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = this.pet.getOwner();
        if (!this.pet.isTame() || owner == null) {
            return false;
        }
        this.ownerTarget = owner.getLastHurtMob();
        // Each attack stamps a new time, so the same attack is only joined once.
        return owner.getLastHurtMobTimestamp() != this.timestamp && this.canAttack(this.ownerTarget, TargetingConditions.DEFAULT);
    }

    @Override
    public void start() {
        this.mob.setTarget(this.ownerTarget);
        LivingEntity owner = this.pet.getOwner();
        // The owner is read again here and may be null, in which case the old timestamp stays.
        if (owner != null) {
            this.timestamp = owner.getLastHurtMobTimestamp();
        }
        super.start();
    }
}
