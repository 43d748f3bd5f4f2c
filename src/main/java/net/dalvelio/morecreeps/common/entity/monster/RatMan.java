/*
 * A small hostile mob defined only by its stats, sounds, experience reward and spawn group size;
 * everything else it does comes from its superclass.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class RatMan extends CreepBase implements Enemy {
    public RatMan(EntityType<? extends RatMan> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        // With a step height of 1.0, it walks up full blocks without jumping.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 7.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.STEP_HEIGHT, 1.0);
    }

    @Override
    public int getMaxSpawnClusterSize() {
        return 2;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // nextInt(3) returns 0 to 2, so the ambient sound plays one time in three and the scratch
        // sound the other two.
        return this.getRandom().nextInt(3) == 0 ? MoreCreepsSounds.RAT_MAN_AMBIENT.get() : MoreCreepsSounds.RAT_MAN_SCRATCH.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.RAT_MAN_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.RAT_MAN_HURT.get();
    }

    @Override
    public int getExperienceReward() { return 2; }

    @Override
    public float getMaxSize() {
        return 3.0f;
    }

    @Override
    public boolean shouldDropExperience() { return true; }

    @Override
    public void die(DamageSource pCause) {
        super.die(pCause);
    }
}
