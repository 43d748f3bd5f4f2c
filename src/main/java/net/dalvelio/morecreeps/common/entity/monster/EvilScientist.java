package net.dalvelio.morecreeps.common.entity.monster;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Mad scientist behind the Evil family. Every 30 to 60 seconds he stops to conduct an experiment
 * that brings an Evil Chicken, Pig, Creature, Snowman or Light to life in front of him. One
 * experiment in five blows up in his face instead: from then on he is truly evil, sooty, and hunts
 * players.
 */
public class EvilScientist extends CreepBase {
  private static final EntityDataAccessor<Boolean> TRULY_EVIL = SynchedEntityData.defineId(EvilScientist.class, EntityDataSerializers.BOOLEAN);

  /**
   * An experiment makes nothing while this many of his creations are within 16 blocks.
   */
  private static final int MAX_CREATIONS = 4;

  private int experimentTimer;

  public EvilScientist(EntityType<? extends EvilScientist> type, Level level) {
    super(type, level);
    this.experimentTimer = this.getRandom().nextInt(600) + 600;
  }

  public static AttributeSupplier.Builder registerAttributes() {
    return Monster.createMonsterAttributes()
      .add(Attributes.MAX_HEALTH, 20.0D)
      .add(Attributes.MOVEMENT_SPEED, 0.3D)
      .add(Attributes.ATTACK_DAMAGE, 3.0D);
  }

  @Override
  protected void defineSynchedData(SynchedEntityData.Builder builder) {
    super.defineSynchedData(builder);
    builder.define(TRULY_EVIL, false);
  }

  @Override
  protected void registerGoals() {
    super.registerGoals();
    // The flag is checked each time a target is sought, so he turns on players once he is evil.
    this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true, target -> this.getTrulyEvil()));
  }

  public boolean getTrulyEvil() {
    return this.getEntityData().get(TRULY_EVIL);
  }

  @Override
  public void aiStep() {
    super.aiStep();
    if (!this.level().isClientSide() && --this.experimentTimer <= 0) {
      this.experiment();
      this.experimentTimer = this.getRandom().nextInt(600) + 600;
    }
  }

  private void experiment() {
    this.getNavigation().stop();
    this.playSound(MoreCreepsSounds.EVIL_SCIENTIST_EXPLOSION.get(), this.getSoundVolume(), this.getVoicePitch());
    this.smoke();
    if (!this.getTrulyEvil() && this.getRandom().nextInt(5) == 0) {
      this.getEntityData().set(TRULY_EVIL, true);
      this.playSound(MoreCreepsSounds.EVIL_SCIENTIST_LAUGH.get(), this.getSoundVolume(), this.getVoicePitch());
      return;
    }
    if (this.level().getEntitiesOfClass(CreepBase.class, this.getBoundingBox().inflate(16.0D), EvilScientist::isCreation).size() >= MAX_CREATIONS) {
      return;
    }
    EntityType<? extends CreepBase> type = switch (this.getRandom().nextInt(5)) {
      case 0 -> MoreCreepsEntities.EVIL_CHICKEN.get();
      case 1 -> MoreCreepsEntities.EVIL_PIG.get();
      case 2 -> MoreCreepsEntities.EVIL_CREATURE.get();
      case 3 -> MoreCreepsEntities.EVIL_SNOWMAN.get();
      default -> MoreCreepsEntities.EVIL_LIGHT.get();
    };
    CreepBase creation = type.create(this.level());
    if (creation != null) {
      // Two blocks in front of him, in a puff of smoke.
      float yaw = this.getYRot() * Mth.DEG_TO_RAD;
      creation.moveTo(this.getX() - Mth.sin(yaw) * 2.0D, this.getY(), this.getZ() + Mth.cos(yaw) * 2.0D, this.getYRot(), 0.0F);
      this.level().addFreshEntity(creation);
      creation.smoke();
    }
  }

  private static boolean isCreation(Entity entity) {
    return entity instanceof EvilChicken || entity instanceof EvilPig || entity instanceof EvilCreature
      || entity instanceof EvilSnowman || entity instanceof EvilLight;
  }

  @Override
  protected SoundEvent getAmbientSound() {
    return MoreCreepsSounds.EVIL_SCIENTIST_LAUGH.get();
  }

  @Override
  protected SoundEvent getHurtSound(DamageSource source) {
    return MoreCreepsSounds.EVIL_SCIENTIST_HURT.get();
  }

  @Override
  protected SoundEvent getDeathSound() {
    return MoreCreepsSounds.EVIL_SCIENTIST_HURT.get();
  }

  @Override
  public int getExperienceReward() {
    return 5;
  }

  @Override
  public boolean shouldDropExperience() {
    return true;
  }

  @Override
  public void addAdditionalSaveData(CompoundTag tag) {
    super.addAdditionalSaveData(tag);
    tag.putBoolean("TrulyEvil", this.getTrulyEvil());
    tag.putInt("ExperimentTimer", this.experimentTimer);
  }

  @Override
  public void readAdditionalSaveData(CompoundTag tag) {
    super.readAdditionalSaveData(tag);
    this.getEntityData().set(TRULY_EVIL, tag.getBoolean("TrulyEvil"));
    // An old save without the key starts a fresh countdown.
    if (tag.contains("ExperimentTimer")) {
      this.experimentTimer = tag.getInt("ExperimentTimer");
    }
  }
}
