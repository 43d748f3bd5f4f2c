/*
 * Defines a short-lived hostile light that burns and shoves nearby creatures. The constructor
 * gives it a random horizontal drift and a countdown, and aiStep spends that countdown before
 * scanning around the light's path. Each creature outside the Evil family that can be hit is set
 * alight and thrown.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import java.util.List;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EvilLight extends CreepBase {
    /**
     * Ticks left before the light kills itself; aiStep lowers it once per call.
     */
    private int lifespan;

    public EvilLight(EntityType<? extends EvilLight> type, Level world) {
        super(type, world);
        lifespan = 200;
        // Each of x and z is nextFloat()*2-1, so it falls in [-1, 1); there is no vertical motion.
        setDeltaMovement(getRandom().nextFloat() * 2.0f - 1.0f, 0.0d, getRandom().nextFloat() * 2.0f - 1.0f);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 1.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.4d).add(Attributes.ATTACK_DAMAGE, 3.0d);
    }

    @Override
    public void aiStep() {
        lifespan--;
        // Starting at 200, this first holds on the 201st call; kill() does not return, so the scan
        // below still runs that tick.
        if (lifespan < 0) {
            kill();
        }
        // The box is stretched along the current motion and then grown 1 block on every side, so
        // it also catches entities the light is about to pass through.
        List<LivingEntity> entities = level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox().expandTowards(this.getDeltaMovement()).inflate(1.0D));

        if (!entities.isEmpty()) {
            for (LivingEntity entity : entities) {
                // Entities that can't be hit and the Evil family are never burned or pushed.
                if (!entity.isPickable()
                        || entity instanceof EvilLight
                        || entity instanceof EvilScientist
                        || entity instanceof EvilChicken
                        || entity instanceof EvilCreature
                        || entity instanceof EvilPig) continue;

                entity.setRemainingFireTicks(3);
                // Each velocity part is non-negative, so targets are only thrown toward positive
                // x, z and upward.
                entity.setDeltaMovement(getRandom().nextFloat() * 0.7F, getRandom().nextFloat() * 0.4F, getRandom().nextFloat() * 0.7F);
                // Plays once per affected entity; pitch is 1/(0.95..1.05), roughly 0.95 to 1.05.
                playSound(MoreCreepsSounds.EVIL_LIGHT_IDLE.get(), 0.1F, 1.0F / (getRandom().nextFloat() * 0.1F + 0.95F));
            }
        }

        super.aiStep();
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        // Returning false means falls never hurt the light.
        return false;

    }

    public void playerTouch(Player player) {
        // Deals a flat 3 damage per touch as a mob attack from this light.
        player.hurt(this.damageSources().mobAttack(this), 3.0f);
    }

    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.EVIL_LIGHT_IDLE.get();
    }

    protected SoundEvent getHurtSound(DamageSource damagesource) {
        return MoreCreepsSounds.EVIL_LIGHT_IDLE.get();
    }

    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.EVIL_LIGHT_IDLE.get();
    }

    @Override
    public int getExperienceReward() {
        return 1;
    }

    @Override
    public boolean shouldDropExperience() {
        return true;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
    }


}
