/*
 * Defines a hostile chicken with a chicken-style wing animation and slow fall that, on the server,
 * lays an evil egg item on a random timer. Each aiStep keeps the previous flap values and moves
 * flapSpeed toward 1 in the air or toward 0 on the ground. It also damps falling speed and counts
 * down the egg timer. The chicken takes no fall damage and scales from 0.5 to 5.0 in steps of 0.4.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class EvilChicken extends CreepBase implements Enemy {
  public float flap;
  public float flapSpeed;
  public float oFlapSpeed;
  public float oFlap;
  public float flapping = 1.0F;
  /**
   * Ticks until the next egg, drawn from 2000 to 7999 at creation and again after each egg is
   * laid.
   */
  public int timeUntilNextEgg;
  /**
   * The flight distance at which the next wing flap is due.
   */
  private float nextFlap;

  public EvilChicken(EntityType<? extends EvilChicken> type, Level level) {
    super(type, level);
    timeUntilNextEgg = this.getRandom().nextInt(6000) + 2000;
    nextFlap = 1.0F;
  }

  public static AttributeSupplier.Builder registerAttributes() {
    return Monster.createMonsterAttributes()
      .add(Attributes.MAX_HEALTH, 25.0D)
      .add(Attributes.MOVEMENT_SPEED, 0.25D);
  }

  @Override
  protected SoundEvent getAmbientSound() {
    return SoundEvents.CHICKEN_AMBIENT;
  }

  @Override
  protected SoundEvent getHurtSound(DamageSource source) {
    return SoundEvents.CHICKEN_HURT;
  }

  @Override
  protected SoundEvent getDeathSound() {
    return SoundEvents.CHICKEN_DEATH;
  }

  @Override
  public int getExperienceReward() {
    return 3;
  }

  @Override
  public void aiStep() {
    super.aiStep();
    this.oFlap = this.flap;
    this.oFlapSpeed = this.flapSpeed;
    // Adds 1.2 per tick in the air and takes off 0.3 on the ground, then clamps to 0..1. From full
    // speed it takes four grounded ticks to reach 0: 0.7, 0.4, 0.1, then clamped.
    this.flapSpeed += (this.onGround() ? -1 : 4) * 0.3D;
    this.flapSpeed = Mth.clamp(this.flapSpeed, 0.0F, 1.0F);
    // In the air flapping is reset to 1 before the 0.9 decay, so it settles at 0.9 and flap grows
    // by 1.8 per tick. On the ground it keeps shrinking toward 0.
    if (!this.onGround() && this.flapping < 1.0F) {
      this.flapping = 1.0F;
    }

    this.flapping = (float) (this.flapping * 0.9D);
    if (!this.onGround() && this.getDeltaMovement().y() < 0.0D) {
      // Cuts falling speed to 60% every tick, which gives a slow glide down.
      this.setDeltaMovement(this.getDeltaMovement().multiply(1.0D, 0.6D, 1.0D));
    }

    this.flap += this.flapping * 2.0F;
    // Only adults lay eggs, and only on the server. Because the decrement comes after the isBaby
    // check, a baby's timer does not count down.
    if (!this.level().isClientSide() && !this.isBaby() && --this.timeUntilNextEgg <= 0) {
      this.playSound(MoreCreepsSounds.EVIL_EGG_BIRTH.get(), this.getSoundVolume(), this.getVoicePitch());
      this.playSound(SoundEvents.CHICKEN_EGG, this.getSoundVolume(), this.getVoicePitch());
      this.spawnAtLocation(MoreCreepsItems.EVIL_EGG.get());
      this.timeUntilNextEgg = this.getRandom().nextInt(6000) + 2000;
    }
  }

  protected boolean isFlapping() {
    return this.flyDist > this.nextFlap;
  }

  protected void onFlap() {
    // Sets the next flap half of flapSpeed further along flyDist; at flyDist 10 and flapSpeed 1,
    // the next flap is due once flyDist passes 10.5.
    this.nextFlap = this.flyDist + this.flapSpeed / 2.0F;
  }

  @Override
  public boolean causeFallDamage(float dist, float multiplier, DamageSource source) {
    return false; // no fall damage
  }

  @Override
  public float getMinSize() {
    return 0.5F;
  }

  @Override
  public float getMaxSize() {
    return 5.0F;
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
