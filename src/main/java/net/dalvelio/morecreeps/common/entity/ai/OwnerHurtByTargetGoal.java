/*
 * Lets a tame pet strike back at whatever last hurt its owner. canUse reads the owner's last
 * attacker and hurt timestamp, and start sets that attacker as the pet's target and records the
 * timestamp. Only the TARGET flag is set, so movement goals keep running, and canAttack applies
 * TargetGoal's checks to the attacker.
 */
package net.dalvelio.morecreeps.common.entity.ai;

import java.util.EnumSet;

import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/**
 * A tame pet targets whatever last hurt its owner.
 */
public class OwnerHurtByTargetGoal extends TargetGoal {
    private final CreepPet pet;
    private LivingEntity ownerAttacker;
    /**
     * Hurt timestamp of the last attack answered, set only in start, so one attack keeps being
     * ignored until a new hurt changes the owner's stamp.
     */
    private int timestamp;

    public OwnerHurtByTargetGoal(CreepPet pet) {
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
        this.ownerAttacker = owner.getLastHurtByMob();
        // Each hurt stamps a new time, so the same attack is only answered once.
        return owner.getLastHurtByMobTimestamp() != this.timestamp && this.canAttack(this.ownerAttacker, TargetingConditions.DEFAULT);
    }

    @Override
    public void start() {
        this.mob.setTarget(this.ownerAttacker);
        LivingEntity owner = this.pet.getOwner();
        // The owner is read again here and may be null, in which case the old timestamp stays.
        if (owner != null) {
            this.timestamp = owner.getLastHurtByMobTimestamp();
        }
        super.start();
    }
}
