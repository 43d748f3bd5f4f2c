/*
 * A neutral mob that wanders, strikes back when hurt, and hunts only players it is angry at, while
 * it grows by eating grass. aiStep runs the growth cycle on two synced values: HUNGRY_TIME counts
 * down while the goat is full, and once HUNGRY is set, grass meals add to it again. Passing 600
 * raises CREEP_LEVEL, scale and health. setScale turns a scale into permanent modifiers for size,
 * max health and attack damage. die counts player kills in an attachment and fires a kill-count
 * advancement trigger.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import java.util.UUID;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.LevelableCreature;
import net.dalvelio.morecreeps.common.init.MoreCreepsAdvancements;
import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.util.TimeUtil;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class GooGoat extends CreepBase implements LevelableCreature, NeutralMob {
    /**
     * Doubles as the countdown while full and the meal total while hungry; starts at 10 to 309.
     */
    private static final EntityDataAccessor<Integer> HUNGRY_TIME = SynchedEntityData.defineId(GooGoat.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> HUNGRY = SynchedEntityData.defineId(GooGoat.class, EntityDataSerializers.BOOLEAN);
    // Synced, since the renderer picks the slime overlay by level.
    private static final EntityDataAccessor<Integer> CREEP_LEVEL = SynchedEntityData.defineId(GooGoat.class, EntityDataSerializers.INT);

    private UUID angerTarget;
    private int remainingAngerTime;
    /**
     * 15 to 30 seconds, which is 300 to 600 ticks; startPersistentAngerTimer draws a new value
     * each time anger starts.
     */
    private static final UniformInt PERSISTENT_ANGER_TIME = TimeUtil.rangeOfSeconds(15, 30);

    public GooGoat(EntityType<? extends GooGoat> type, Level level) {
        super(type, level);
        setCreepLevel(1);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(2, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(3, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this).setAlertOthers());
        // Only players for which isAngryAt holds are chosen, so the goat never targets a player
        // unprovoked.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal(this, Player.class, 10, true, false, this::isAngryAt));
        this.targetSelector.addGoal(3, new ResetUniversalAngerTargetGoal<>(this, true));
    }

    @Override
    public boolean doHurtTarget(Entity entity) {
        // Sends entity event 4 to clients before the hit is dealt.
        this.level().broadcastEntityEvent(this, (byte) 4);
        return super.doHurtTarget(entity);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 25.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D).add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
        entityData.define(HUNGRY_TIME, this.getRandom().nextInt(300) + 10);
        entityData.define(HUNGRY, false);
        entityData.define(CREEP_LEVEL, 1);
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.GOO_GOAT_HURT.get();
    }

    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.GOO_GOAT_DEATH.get();
    }

    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.GOO_GOAT_AMBIENT.get();
    }

    @Override
    public int getExperienceReward() {
        return 3;
    }

    @Override
    public int getMaxSpawnClusterSize() {
        return 2;
    }

    @Override
    public void checkDespawn() {
        if (this.isPersistenceRequired()) {
            this.noActionTime = 0;
        }
    }

    @Override
    protected boolean shouldDespawnInPeaceful() {
        return false;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // When hungry, eat grass and grow
        if (this.getHungry()) {
            BlockPos blockPos = new BlockPos(Mth.floor(this.getX()), Mth.floor(this.getBoundingBox().minY) - 1, Mth.floor(this.getZ()));

            // Eat grass, leaving dirt behind
            if (this.level().getBlockState(blockPos).is(Blocks.GRASS_BLOCK) && this.getRandom().nextInt(10) == 0) {
                this.level().setBlockAndUpdate(blockPos, Blocks.DIRT.defaultBlockState());
                getEntityData().set(HUNGRY_TIME, getEntityData().get(HUNGRY_TIME) + this.getRandom().nextInt(400) + 25);

                // At level 5 the goat stays hungry and keeps turning grass to dirt without
                // growing.
                if (getEntityData().get(HUNGRY_TIME) > 600 && this.getCreepLevel() < 5) {
                    this.setHungry(false);
                    getEntityData().set(HUNGRY_TIME, 0);

                    // Each level-up adds 0.02. From a scale of 1, four level-ups reach 1.08, far
                    // below the cap of 4.
                    float newScale = Math.min(this.getScale() + 0.02F, getMaxSize());
                    this.setScale(newScale);
                    this.setCreepLevel(this.getCreepLevel() + 1);
                    // setHealth is capped at max health, which grows only slightly here, so the 15
                    // points mostly restore lost health.
                    this.setHealth(this.getHealth() + levelHealthMultiplier());

                    playSound(MoreCreepsSounds.GOO_GOAT_STRETCH.get(), this.getSoundVolume(), this.getVoicePitch());
                }
            }
        } else {
            getEntityData().set(HUNGRY_TIME, getEntityData().get(HUNGRY_TIME) - 1);

            // Once the scale reaches getMaxSize the goat never gets hungry again, and HUNGRY_TIME
            // keeps falling below zero.
            if (this.getScale() < this.getMaxSize() && getEntityData().get(HUNGRY_TIME) < 1) {
                this.setHungry(true);
                getEntityData().set(HUNGRY_TIME, 0);
            }
        }
    }

    protected float levelHealthMultiplier() {
        return 15;
    }

    public float getSoundVolume() {
        return 0.5F;
    }

    public boolean getHungry() {
        return this.getEntityData().get(HUNGRY);
    }

    private void setHungry(boolean hungry) {
        this.getEntityData().set(HUNGRY, hungry);
    }

    @Override
    public int getCreepLevel() {
        return this.getEntityData().get(CREEP_LEVEL);
    }

    @Override
    public void setCreepLevel(int level) {
        this.getEntityData().set(CREEP_LEVEL, level);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Only the level is written. Hunger restarts from its defined values on reload, while the
        // scale survives through its permanent attribute modifiers.
        tag.putInt("CreepLevel", getCreepLevel());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setCreepLevel(tag.getInt("CreepLevel"));
    }

    @Override
    public void setScale(float scale) {
        // With a base of 1, ADD_MULTIPLIED_TOTAL with scale - 1 makes the final value equal the
        // scale. Max health gains 2s² - 2 (0 at 1, about 0.08 at 1.02, 30 at 4). Damage gains s/2
        // - 1: at 1.02 that is -0.49, so the base 2 becomes 1.51. Replacing by id keeps repeated
        // calls from stacking.
        this.getAttribute(Attributes.SCALE).addOrReplacePermanentModifier(new AttributeModifier(MoreCreeps.prefix("scale_modifier"), scale - 1, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        this.getAttribute(Attributes.MAX_HEALTH).addOrReplacePermanentModifier(new AttributeModifier(MoreCreeps.prefix("size_health_boost"), scale * (scale * 2) - 2, AttributeModifier.Operation.ADD_VALUE));
        this.getAttribute(Attributes.ATTACK_DAMAGE).addOrReplacePermanentModifier(new AttributeModifier(MoreCreeps.prefix("size_damage_boost"), scale / 2 - 1, AttributeModifier.Operation.ADD_VALUE));
    }

    @Override
    public float getMinSize() {
        return 0.3F;
    }

    @Override
    public float getMaxSize() {
        return 4;
    }

    @Override
    public float getScaleInterval() {
        return 0.2F;
    }

    @Override
    public int getRemainingPersistentAngerTime() {
        return this.remainingAngerTime;
    }

    @Override
    public void setRemainingPersistentAngerTime(int remainingPersistentAngerTime) {
        this.remainingAngerTime = remainingPersistentAngerTime;
    }

    @Override
    public UUID getPersistentAngerTarget() {
        return this.angerTarget;
    }

    @Override
    public void setPersistentAngerTarget(UUID persistentAngerTarget) {
        this.angerTarget = persistentAngerTarget;
    }

    @Override
    public void startPersistentAngerTimer() {
        this.setRemainingPersistentAngerTime(PERSISTENT_ANGER_TIME.sample(this.random));
    }

    @Override
    public void die(DamageSource source) {
        // Counts kills only on the server and only when the responsible entity is a server player.
        // The count is stored before the trigger, so the trigger receives the new total.
        if (!this.level().isClientSide() && source.getEntity() instanceof ServerPlayer player) {
            int killCount = player.getData(MoreCreepsAttachments.GOO_GOAT_KILLS);
            killCount++;
            player.setData(MoreCreepsAttachments.GOO_GOAT_KILLS, killCount);
            MoreCreepsAdvancements.KILL_COUNT.get().trigger(player, MoreCreepsEntities.GOO_GOAT.get(), killCount);
        }
        super.die(source);
    }

    @Override
    public boolean shouldDropExperience() {
        return true;
    }
}
