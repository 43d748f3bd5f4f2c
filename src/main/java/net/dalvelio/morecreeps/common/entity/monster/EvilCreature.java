/*
 * Defines a hostile creature that leaps at its target, takes no fall damage, and sounds louder and
 * deeper the bigger it is. Its melee hit adds an upward launch to any target whose bounding box
 * overlaps its own vertically. Size bottoms out at 0.1 and changes in steps of 0.4; the maximum
 * comes from the creep base.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class EvilCreature extends CreepBase implements Enemy {

  public EvilCreature(EntityType<? extends EvilCreature> type, Level level) {
    super(type, level);
  }

  public static AttributeSupplier.Builder registerAttributes() {
    return Monster.createMonsterAttributes()
      .add(Attributes.MAX_HEALTH, 35.0D)
      .add(Attributes.MOVEMENT_SPEED, 0.2D)
      .add(Attributes.ATTACK_DAMAGE, 3.0D);
  }

  @Override
  protected SoundEvent getAmbientSound() {
    return MoreCreepsSounds.EVIL_CREATURE_AMBIENT.get();
  }

  @Override
  protected SoundEvent getHurtSound(DamageSource source) {
    return MoreCreepsSounds.EVIL_CREATURE_HURT.get();
  }

  @Override
  protected SoundEvent getDeathSound() {
    return MoreCreepsSounds.EVIL_CREATURE_DEATH.get();
  }

  @Override
  public int getExperienceReward() {
    return 3;
  }

  @Override
  public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
    return false;
  }

  @Override
  protected boolean shouldJumpWhileAttacking() {
    // Jumps only while a target is set. getJumpingSound uses the same test, so a jump made without
    // a target is silent.
    return this.getTarget() != null;
  }

  @Override
  @Nullable
  protected SoundEvent getJumpingSound() {
    return this.getTarget() != null ? MoreCreepsSounds.EVIL_CREATURE_JUMP.get() : null;
  }

  @Override
  public float getSoundVolume() {
    // Volume grows linearly with size: scale 3 gives 1.0, scale 1.5 gives 0.5, and the 0.1 minimum
    // gives about 0.03.
    return this.getScale() / 3.0F;
  }

  @Override
  public float getVoicePitch() {
    // Adds a random spread of up to 0.2 either way around 1, plus 2 for every unit of scale below
    // 3. Scale 3 centres on 1.0, scale 1 on 5.0 and scale 0.1 on 6.8. Above scale 3 the size term
    // turns negative.
    return (this.getRandom().nextFloat() - this.getRandom().nextFloat()) * 0.2F + 1.0F + (3.0F - this.getScale()) * 2.0F;
  }

  @Override
  public boolean doHurtTarget(@Nonnull Entity entity) {
    // Both boxes are taken before the attack runs, and the overlap test compares only their
    // vertical extents, not the horizontal distance between them.
    AABB myBB = this.getBoundingBox();
    AABB theirBB = entity.getBoundingBox();
    boolean hurt = super.doHurtTarget(entity);
    // knock the target upwards when its bounding box overlaps ours vertically
    if (((theirBB).maxY > (myBB).minY) && ((theirBB).minY < (myBB).maxY)) {
      // The upward push of 0.77 is added once the normal attack has run, so the hit's knock-back
      // doesn't overwrite it. hurtMarked sends the new motion to a player.
      entity.setDeltaMovement(entity.getDeltaMovement().add(0.0D, 0.77D, 0.0D));
      entity.hurtMarked = true;
    }

    // The launch is applied on overlap even when the hit itself failed; the caller only sees the
    // result of the attack.
    return hurt;
  }

  @Override
  public float getMinSize() {
    return 0.1F;
  }

  @Override
  public float getScaleInterval() {
    return 0.4F;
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
