/*
 * Defines a bouncing creep that attacks other members of its own type and is drawn toward trees.
 * It can also eat leaves through a separate goal, added only when the config flag is on at goal
 * registration. Fall damage is cut in step with jump power, which grows with scale, so larger ones
 * lose less health from the same drop. A hunger flag and a cooldown are stored here, saved with
 * the entity, and cleared whenever damage lands. Spawning is thinned by a random check on how many
 * are already nearby.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import java.util.List;

import net.dalvelio.morecreeps.common.config.MoreCreepsConfig;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.ai.BlorpEatLeavesGoal;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Blorp extends CreepBase {
  /**
   * Changed through setHungry, which also restarts hungerCooldown whenever hunger is cleared.
   */
  private boolean isHungry = false;
  /**
   * Ticks, drawn from 250 to 499 each time hunger is cleared, and persisted as HungerCooldown.
   */
  private int hungerCooldown = 0;

  public Blorp(EntityType<? extends PathfinderMob> type, Level level) {
    super(type, level);
  }

  public static AttributeSupplier.Builder registerAttributes() {
    return Monster.createMonsterAttributes()
      .add(Attributes.MAX_HEALTH, 35.0D)
      .add(Attributes.MOVEMENT_SPEED, 0.25D)
      .add(Attributes.ATTACK_DAMAGE, 2.0D);
  }

  @Override
  protected void registerGoals() {
    super.registerGoals();

    // The config is read once, when goals are registered, so changing it affects only Blorps whose
    // goals are registered afterwards.
    if (MoreCreepsConfig.BLORPS_EATS_TREES) {
      this.goalSelector.addGoal(3, new BlorpEatLeavesGoal(this));
    }

    // Targets the nearest visible Blorp, so Blorps pick fights with each other.
    this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Blorp.class, true));
  }

  public static boolean checkSpawnRules(EntityType<Blorp> entityType, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
    // The shared monster spawn rules must pass before the density check is even considered.
    if (!CreepBase.checkMobSpawnRules(entityType, level, spawnType, pos, random)) {
      return false;
    }

    // 25% chance to check before spawning
    if (random.nextInt(4) != 0) {
      return true;
    }

    // Takes a one-block box at the spawn position and grows it by 60 in every direction, giving
    // about 121 blocks across.
    AABB searchArea = (new AABB(pos)).inflate(60.0D);
    List<Blorp> nearbyEntity = level.getLevel().getEntitiesOfClass(Blorp.class, searchArea);
    // With two or more Blorps already in the box the spawn is refused; with zero or one it goes
    // ahead.
    return nearbyEntity.size() < 2;
  }

  @Override
  protected int calculateFallDamage(float distance, float multiplier) {
    // Subtracts 5 plus the rounded jump power. At scale 1 the jump power is 1.0, so 6 is taken
    // off. At scale 6 it is 3.5, which Math.round turns into 4, so 9 is taken off.
    return super.calculateFallDamage(distance, multiplier) - 5 - Math.round(this.getJumpPower());
  }

  public boolean isHungry() {
    return isHungry;
  }

  public void setHungry(boolean hungry) {
    isHungry = hungry;
    // Only clearing hunger restarts the cooldown; setting hunger to true leaves the current
    // cooldown as it is.
    if (!hungry) {
      hungerCooldown = 250 + this.getRandom().nextInt(250);
    }
  }

  @Override
  public int getMaxSpawnClusterSize() {
    return 3;
  }

  @Override
  protected SoundEvent getAmbientSound() {
    return MoreCreepsSounds.BLORP_AMBIENT.get();
  }

  @Override
  protected SoundEvent getHurtSound(DamageSource source) {
    return MoreCreepsSounds.BLORP_HURT.get();
  }

  @Override
  protected SoundEvent getDeathSound() {
    return MoreCreepsSounds.BLORP_DEATH.get();
  }

  @Override
  public int getExperienceReward() {
    return 5;
  }

  @Override
  public float getWalkTargetValue(BlockPos pos) {
    BlockState state = this.level().getBlockState(pos);
    // Leaves and logs score 10, so wandering favours trees over other ground.
    return state.is(BlockTags.LEAVES) || state.is(BlockTags.LOGS) ? 10.0F : super.getWalkTargetValue(pos);
  }

  @Override
  public boolean hurt(DamageSource source, float amount) {
    boolean damaged = super.hurt(source, amount);
    if (damaged) { // reset hunger when this blorp gets hurt
      this.setHungry(false);
    }

    return damaged;
  }

  @Override
  protected SoundEvent getJumpingSound() {
    return MoreCreepsSounds.BLORP_BOUNCE.get();
  }

  @Override
  protected boolean shouldJumpWhileAttacking() {
    // Bounces only while it has a target.
    return this.getTarget() != null;
  }

  protected float getJumpPower() {
    // Half the scale plus 0.5; scale 2 gives 1.5.
    return 0.5F + this.getScale() / 2.0F;
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putBoolean("Hungry", this.isHungry());
    tag.putInt("HungerCooldown", hungerCooldown);
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    // setHungry runs first and may roll a new cooldown when the flag is false. The saved cooldown
    // therefore has to be read after it, or the saved value would be lost.
    this.setHungry(tag.getBoolean("Hungry"));
    hungerCooldown = tag.getInt("HungerCooldown");
  }

  @Override
  public float getMaxSize() {
    // Scale tops out at 6.0 and moves in steps of 0.3; the minimum comes from the creep base.
    return 6.0F;
  }

  @Override
  public float getScaleInterval() {
    return 0.3F;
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
