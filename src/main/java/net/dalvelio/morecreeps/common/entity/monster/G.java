/*
 * A hostile mob built on CreepBase with fixed stats, its own sounds, a reward of 5 experience and
 * a maximum size of 5, spawning alone rather than in groups. It registers no goals of its own, so
 * all its behaviour beyond these values comes from CreepBase.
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

public class G extends CreepBase implements Enemy {
    public G(EntityType<? extends G> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        // 40 health, 0.3 speed and 2 attack damage on top of the standard monster attributes.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    public int getMaxSpawnClusterSize() {
        return 1;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.G_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return MoreCreepsSounds.G_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.G_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 5;
    }

    @Override
    public float getMaxSize() {
        return 5.0F;
    }

    /**
     * Overrides the base decision so experience is always eligible to drop.
     */
    @Override public boolean shouldDropExperience() {return true;}

    @Override
    public void die(DamageSource cause) {
        super.die(cause);
    }
}
