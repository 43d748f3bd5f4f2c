package net.dalvelio.morecreeps.common.entity.ai.mob;

import net.minecraft.world.entity.LivingEntity;

/**
 * A mob that shoots while it keeps moving, driven by MovingRangedAttackGoal.
 */
public interface MovingRangedAttackMob {
    /**
     * The modifier runs from 0.1 close by to 1.0 at the edge of the attack radius.
     */
    void performMovingRangedAttack(LivingEntity target, float inaccuracyModifier);
}
