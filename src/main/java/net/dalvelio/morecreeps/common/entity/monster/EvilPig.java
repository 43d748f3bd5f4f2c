/*
 * Defines a hostile mob on the CreepBase base class with tougher stats than a plain monster. It
 * reuses the vanilla pig's ambient, hurt and death sounds, played at a lowered pitch, and gives 4
 * experience when killed.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * A huge pig gone bad, made by the Evil Scientist. It charges players and throws them back, and
 * grunts deeper than a pig.
 */
public class EvilPig extends CreepBase implements Enemy {

  public EvilPig(EntityType<? extends EvilPig> type, Level level) {
    super(type, level);
  }

  /**
   * Starts from the vanilla monster defaults, then sets health to 40 and adds attack damage 4 and
   * knockback 1.5; the builder is returned unbuilt.
   */
  public static AttributeSupplier.Builder registerAttributes() {
    return Monster.createMonsterAttributes()
      .add(Attributes.MAX_HEALTH, 40.0D)
      .add(Attributes.MOVEMENT_SPEED, 0.3D)
      .add(Attributes.ATTACK_DAMAGE, 4.0D)
      .add(Attributes.ATTACK_KNOCKBACK, 1.5D);
  }

  @Override
  protected SoundEvent getAmbientSound() {
    // The same vanilla pig sounds serve all three calls; only getVoicePitch makes them deeper.
    return SoundEvents.PIG_AMBIENT;
  }

  @Override
  protected SoundEvent getHurtSound(DamageSource source) {
    return SoundEvents.PIG_HURT;
  }

  @Override
  protected SoundEvent getDeathSound() {
    return SoundEvents.PIG_DEATH;
  }

  /**
   * Each float lies in [0, 1), so draws of 0.7 and 0.2 give 0.05 + 0.5 = 0.55.
   */
  @Override
  public float getVoicePitch() {
    // Half a pig's pitch, jittered by up to ±0.1.
    return (this.getRandom().nextFloat() - this.getRandom().nextFloat()) * 0.1F + 0.5F;
  }

  @Override
  public int getExperienceReward() {
    return 4;
  }

  @Override
  public boolean shouldDropExperience() {
    return true;
  }
}
