package net.dalvelio.morecreeps.common.entity;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/**
 * Base of every creep. It gives the default goals, the size range used by the grow and shrink rays
 * and the hooks subclasses override. Size lives in the SIZE attachment, which also sets the SCALE
 * attribute, so getScale reads back what setScale wrote.
 */
public abstract class CreepBase extends PathfinderMob implements ExtraShrinkData, ExtraGrowData {

    protected CreepBase(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Spawn rule shared by every creep: natural spawns need open sky above the spot, so creeps stay
     * out of caves. Other spawn reasons only need the usual ground check.
     */
    public static <T extends Mob> boolean aboveGroundCreepSpawn(EntityType<T> type, ServerLevelAccessor level, MobSpawnType reason, BlockPos pos, RandomSource random) {
        if ((reason == MobSpawnType.NATURAL || reason == MobSpawnType.CHUNK_GENERATION) && !level.canSeeSky(pos)) {
            return false;
        }
        return checkMobSpawnRules(type, level, reason, pos, random);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Ranged creeps shoot instead of punching. Creeps that never take a target don't punch
        // either, so a Thief walking up to its victim doesn't hit it.
        if (this instanceof RangedAttackMob ranged) {
            this.goalSelector.addGoal(1, new RangedAttackGoal(ranged, 1.0D, 20, 60, 15.0F));
        } else if (this.attackPlayerAsEnemy() || this.shouldAttackRevengeTarget()) {
            this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        }
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        if (this.shouldAttackRevengeTarget()) {
            this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        }
        if (this.attackPlayerAsEnemy()) {
            this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        }
    }

    /**
     * Whether the creep hunts players on sight. Only hostile creeps do.
     */
    protected boolean attackPlayerAsEnemy() {
        return this instanceof Enemy;
    }

    /**
     * Whether the creep strikes back at whatever hurt it.
     */
    protected boolean shouldAttackRevengeTarget() {
        return true;
    }

    /**
     * Whether the creep keeps jumping, checked every tick. Subclasses return true while they have
     * a target to bounce at.
     */
    protected boolean shouldJumpWhileAttacking() {
        return false;
    }

    /**
     * Played on every jump. Null means a silent jump.
     */
    @Nullable
    protected SoundEvent getJumpingSound() {
        return null;
    }

    @Override
    public void aiStep() {
        // Asked for before the parent step, which performs the jump once the creep stands on the
        // ground.
        if (!this.level().isClientSide() && this.onGround() && this.shouldJumpWhileAttacking()) {
            this.getJumpControl().jump();
        }
        // A creep carried by a player gets off when that player sneaks, as the dismount hint says.
        // Pets are put down by an empty-hand click instead.
        if (!this.level().isClientSide() && this.getVehicle() instanceof Player player && player.isShiftKeyDown() && !(this instanceof CreepPet)) {
            this.stopRiding();
        }
        super.aiStep();
    }

    @Override
    public void jumpFromGround() {
        super.jumpFromGround();
        SoundEvent sound = this.getJumpingSound();
        if (sound != null) {
            this.playSound(sound, this.getSoundVolume(), this.getVoicePitch());
        }
    }

    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData) {
        // Every creep gets its default equipment, such as the Kid's lolly or Gregg's grow ray.
        this.populateDefaultEquipmentSlots(level.getRandom(), difficulty);
        return super.finalizeSpawn(level, difficulty, reason, spawnData);
    }

    /**
     * Experience dropped on death. Subclasses give their own value.
     */
    public int getExperienceReward() {
        return super.getBaseExperienceReward();
    }

    @Override
    protected int getBaseExperienceReward() {
        return this.getExperienceReward();
    }

    /**
     * A creep that drops experience does so on every death, not only when a player killed it.
     */
    @Override
    protected boolean isAlwaysExperienceDropper() {
        return this.shouldDropExperience();
    }

    /**
     * Hostile creeps leave in peaceful, like other monsters.
     */
    @Override
    protected boolean shouldDespawnInPeaceful() {
        return this instanceof Enemy;
    }

    /**
     * Public so managers outside the entity can play sounds at the creep's own volume.
     */
    @Override
    public float getSoundVolume() {
        return super.getSoundVolume();
    }

    public float getMinSize() {
        return 0.5F;
    }

    public float getMaxSize() {
        return 5.0F;
    }

    /**
     * How much one grow or shrink ray hit changes the size.
     */
    public float getScaleInterval() {
        return 0.25F;
    }

    /**
     * Sets the size through the SIZE attachment, which also tells tracking clients. The attachment
     * keeps it between 0.25 and 5, whatever getMinSize and getMaxSize say.
     */
    public void setScale(float scale) {
        this.getData(MoreCreepsAttachments.SIZE).setSize(this, scale);
    }

    /**
     * A puff of smoke around the creep, seen by every nearby player. Called on the client it does
     * nothing, since the server sends the same puff.
     */
    public void smoke() {
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.POOF, this.getX(), this.getY(0.5D), this.getZ(), 20,
                    this.getBbWidth() / 2.0F, this.getBbHeight() / 2.0F, this.getBbWidth() / 2.0F, 0.02D);
        }
    }

    @Override
    public float getGrowInterval() {
        return this.getScaleInterval();
    }

    @Override
    public float getShrinkInterval() {
        return this.getScaleInterval();
    }

    @Override
    public void onGrow() {
    }

    @Override
    public void onShrink() {
    }
}
