/*
 * A hostile mob that, when a living attacker hurts it, may lift that attacker into the air for a
 * few seconds while pushing it sideways in a drifting direction that changes every one to two and
 * a half seconds. hurt starts the effect through startLevitation. On the server, aiStep calls
 * updateLevitation each tick, which counts the timer down and moves the victim with
 * levitateVictim, and resetLevitation ends the effect and clears every field. The state lives in
 * synched entity data, plus a cached victim reference and a saved UUID that getVictim resolves
 * back to a runtime id after a load.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import java.util.UUID;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Preacher extends CreepBase implements Enemy {
    /**
     * The levitation state is kept in synched entity data so the server's changes reach clients;
     * the private setters below are the only writers of these keys.
     */
    private static final EntityDataAccessor<Boolean> IS_LEVITATING =
            SynchedEntityData.defineId(Preacher.class, EntityDataSerializers.BOOLEAN);

    private static final EntityDataAccessor<Float> LEVITATION_HEIGHT =
            SynchedEntityData.defineId(Preacher.class, EntityDataSerializers.FLOAT);

    private static final EntityDataAccessor<Integer> LEVITATION_TIMER =
            SynchedEntityData.defineId(Preacher.class, EntityDataSerializers.INT);

    /**
     * Runtime entity id of the victim, or -1 when there is none; it is also -1 right after a load,
     * until getVictim resolves the saved UUID.
     */
    private static final EntityDataAccessor<Integer> VICTIM_ID =
            SynchedEntityData.defineId(Preacher.class, EntityDataSerializers.INT);

    private static final EntityDataAccessor<Float> DRIFT_X =
            SynchedEntityData.defineId(Preacher.class, EntityDataSerializers.FLOAT);

    private static final EntityDataAccessor<Float> DRIFT_Z =
            SynchedEntityData.defineId(Preacher.class, EntityDataSerializers.FLOAT);

    private static final EntityDataAccessor<Integer> DRIFT_CHANGE_TIMER =
            SynchedEntityData.defineId(Preacher.class, EntityDataSerializers.INT);

    private static final int LEVITATE_TIME = 100;

    /**
     * Holds the victim between ticks so getVictim can skip the level lookup while the victim is
     * alive; it is neither saved nor synched, and resetLevitation clears it.
     */
    @Nullable
    private LivingEntity cachedVictim;

    /**
     * The victim read from the save tag. Runtime ids change between loads, so the victim is saved
     * by its UUID, and getVictim finds it by that once it is loaded again.
     */
    @Nullable
    private UUID savedVictim;

    public Preacher(EntityType<? extends Preacher> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 25.0)
                .add(Attributes.MOVEMENT_SPEED, 0.35)
                .add(Attributes.ATTACK_DAMAGE, 5.0);
    }

    @Override
    protected boolean attackPlayerAsEnemy() {
        return false;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(IS_LEVITATING, false);
        builder.define(LEVITATION_TIMER, 0);
        builder.define(VICTIM_ID, -1);
        builder.define(LEVITATION_HEIGHT, 5.0f);
        builder.define(DRIFT_X, 0.0f);
        builder.define(DRIFT_Z, 0.0f);
        builder.define(DRIFT_CHANGE_TIMER, 0);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putBoolean("IsLevitating", this.isLevitating());
        tag.putInt("LevitationTimer", this.getLevitationTimer());
        LivingEntity victim = this.getVictim();
        // A victim known by UUID but not yet found exists only as savedVictim, so falling back to
        // it keeps that victim across a save made before it was found.
        if (victim != null || this.savedVictim != null) {
            tag.putUUID("Victim", victim != null ? victim.getUUID() : this.savedVictim);
        }
        tag.putFloat("LevitationHeight", this.getLevitationHeight());
        tag.putFloat("DriftX", this.getDriftX());
        tag.putFloat("DriftZ", this.getDriftZ());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.setLevitating(tag.getBoolean("IsLevitating"));
        this.setLevitationTimer(tag.getInt("LevitationTimer"));
        // Only the UUID is restored here; the runtime id stays -1 until getVictim finds the
        // entity. The drift change timer is not saved, so it restarts at 0 and the first
        // levitation tick picks a new drift direction.
        this.savedVictim = tag.hasUUID("Victim") ? tag.getUUID("Victim") : null;
        this.setLevitationHeight(tag.getFloat("LevitationHeight"));
        this.setDriftX(tag.getFloat("DriftX"));
        this.setDriftZ(tag.getFloat("DriftZ"));
    }

    @Override
    public int getExperienceReward() {
        return 8;
    }

    @Override
    public boolean hurt(DamageSource damageSource, float amount) {
        boolean hurt = super.hurt(damageSource, amount);

        // Levitation starts only on the server and only when the damage was applied. getEntity
        // gives the entity responsible for the damage, so an arrow's shooter becomes the victim
        // rather than the arrow; the chance is one in two, and only when no levitation is running.
        if (hurt && !this.level().isClientSide()) {
            if (damageSource.getEntity() instanceof LivingEntity attacker) {
                if (!this.isLevitating() && this.random.nextFloat() < 0.5f) {
                    this.startLevitation(attacker);
                }
            }
        }

        return hurt;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // In lava it plays the burn sound on about one tick in 25, since nextInt(25) returns 0 to
        // 24, and calls lavaHurt on every tick it stays there.
        if (this.isInLava()) {
            if (this.getRandom().nextInt(25) == 0) {
                this.playSound(MoreCreepsSounds.PREACHER_BURN.get(), this.getSoundVolume(), this.getVoicePitch());
            }
            this.lavaHurt();
        }

        // Handle levitation of victim
        if (!this.level().isClientSide()) {
            this.updateLevitation();
        }
    }

    private void updateLevitation() {
        if (!this.isLevitating()) {
            return;
        }

        LivingEntity victim = this.getVictim();

        // A victim that died or can't be found ends the levitation at once; right after a load,
        // this also happens if the victim is not loaded on the first tick.
        if (victim == null || !victim.isAlive()) {
            this.resetLevitation();
            return;
        }

        // The timer is decremented before the victim is moved, so a timer of 1 still moves the
        // victim once and then ends. With startLevitation's range of 60 to 140 ticks, the effect
        // lasts 3 to 7 seconds at 20 ticks a second.
        int timer = this.getLevitationTimer() - 1;
        this.setLevitationTimer(timer);

        this.levitateVictim(victim);

        if (timer <= 0) {
            this.resetLevitation();
        }
    }

    private void startLevitation(LivingEntity victim) {
        this.setVictimId(victim.getId());

        this.cachedVictim = victim;
        this.setLevitating(true);

        // nextInt(81) returns 0 to 80, so the timer is 60 to 140 ticks.
        int randomTime = 60 + random.nextInt(81);
        this.setLevitationTimer(randomTime);

        // Randomize target height between 10 and 20 blocks above Preacher
        float randomHeight = 10.0f + (this.random.nextFloat() * 10.0f);
        this.setLevitationHeight(randomHeight);

        this.pickNewDriftDirection();

        this.playSound(MoreCreepsSounds.PREACHER_RAISE.get(), 1.0f, 1.0f);
    }

    private void pickNewDriftDirection() {
        // The drift is a horizontal vector with a random heading and a length of 0.1 up to 0.25
        // blocks per tick. For example, an angle of 0 and a speed of 0.2 give driftX 0.2 and
        // driftZ 0, pushing the victim toward positive X.
        double angle = this.random.nextDouble() * Math.PI * 2;
        float speed = 0.1f + (this.random.nextFloat() * 0.15f);

        this.setDriftX((float)(Math.cos(angle) * speed));
        this.setDriftZ((float)(Math.sin(angle) * speed));

        // Change direction every 1-2.5 seconds (20-50 ticks)
        this.setDriftChangeTimer(20 + this.random.nextInt(31));
    }

    private void levitateVictim(LivingEntity victim) {
        // When the Preacher is its own victim, its pathing is stopped and its gravity turned off,
        // so that neither navigation nor falling undoes the motion set below; resetLevitation
        // turns gravity back on.
        if (victim == this) {
            this.getNavigation().stop();
            this.setNoGravity(true);
        }

        // The drift timer counts down each tick and the direction is re-rolled when it runs out,
        // giving 20 to 50 ticks between changes.
        int driftTimer = this.getDriftChangeTimer() - 1;
        this.setDriftChangeTimer(driftTimer);
        if (driftTimer <= 0) {
            this.pickNewDriftDirection();
        }

        // The target is measured from the Preacher's own feet, not the victim's. The victim rises
        // by 5% of the remaining gap each tick, and only while it is more than half a block below
        // the target. Example: a Preacher at y 64 with height 15 gives a target of 79; a victim at
        // 64 gets deltaY 0.75, and at 78.6 it gets 0.
        double targetY = this.getY() + this.getLevitationHeight();
        Vec3 currentPos = victim.position();
        double deltaY = 0;

        if (currentPos.y < targetY - 0.5) {
            deltaY = (targetY - currentPos.y) * 0.05;
        }

        // Change motion to reflect drifting
        double deltaX = this.getDriftX();
        double deltaZ = this.getDriftZ();

        smokeVictim(victim);
        // The whole velocity is replaced rather than added to, so the victim's own movement is
        // overwritten every tick.
        victim.setDeltaMovement(deltaX, deltaY, deltaZ);
        // hurtMarked makes the server send the new velocity to clients, so a player victim, whose
        // movement runs on its own client, is moved too.
        victim.hurtMarked = true;
    }

    /**
     * Stops the victim in place and, if the Preacher was its own victim, restores its gravity.
     * Then it clears every levitation field, including the saved UUID, so getVictim finds nothing
     * until the next startLevitation.
     */
    private void resetLevitation() {
        LivingEntity victim = this.getVictim();

        if (victim != null && victim.isAlive()) {
            victim.setDeltaMovement(0.0, 0.0, 0.0);
            victim.hurtMarked = true;

            if (victim == this) {
                this.setNoGravity(false);
            }
        }

        this.setLevitating(false);
        this.setLevitationTimer(0);
        this.setVictimId(-1);
        this.cachedVictim = null;
        this.savedVictim = null;
    }

    /**
     * Returns the live cached victim if there is one. Otherwise it looks the victim up by the
     * synched id, or after a load by the saved UUID, and caches it. Returns null when neither
     * finds a loaded living entity.
     */
    @Nullable
    private LivingEntity getVictim() {
        // Use cached reference if still valid
        if (this.cachedVictim != null && this.cachedVictim.isAlive()) {
            return this.cachedVictim;
        }

        // Try to find by ID
        int victimId = this.getVictimId();
        if (victimId == -1) {
            // A loaded Preacher knows only the saved UUID, until the victim is found by it.
            if (this.savedVictim != null && this.level() instanceof ServerLevel serverLevel
                    && serverLevel.getEntity(this.savedVictim) instanceof LivingEntity living) {
                // Once the entity is found, the UUID is dropped and the runtime id is stored, so
                // later calls take the id path.
                this.savedVictim = null;
                this.setVictimId(living.getId());
                this.cachedVictim = living;
                return living;
            }
            return null;
        }

        Entity entity = this.level().getEntity(victimId);
        if (entity instanceof LivingEntity living) {
            this.cachedVictim = living;
            return living;
        }

        return null;
    }

    private float getDriftX() {
        return this.entityData.get(DRIFT_X);
    }

    private void setDriftX(float drift) {
        this.entityData.set(DRIFT_X, drift);
    }

    private float getDriftZ() {
        return this.entityData.get(DRIFT_Z);
    }

    private void setDriftZ(float drift) {
        this.entityData.set(DRIFT_Z, drift);
    }

    private int getDriftChangeTimer() {
        return this.entityData.get(DRIFT_CHANGE_TIMER);
    }

    private void setDriftChangeTimer(int timer) {
        this.entityData.set(DRIFT_CHANGE_TIMER, timer);
    }

    private float getLevitationHeight() {
        return this.entityData.get(LEVITATION_HEIGHT);
    }

    private void setLevitationHeight(float height) {
        this.entityData.set(LEVITATION_HEIGHT, height);
    }

    public boolean isLevitating() {
        return this.entityData.get(IS_LEVITATING);
    }

    private void setLevitating(boolean levitating) {
        this.entityData.set(IS_LEVITATING, levitating);
    }

    private int getLevitationTimer() {
        return this.entityData.get(LEVITATION_TIMER);
    }

    private void setLevitationTimer(int timer) {
        this.entityData.set(LEVITATION_TIMER, timer);
    }

    private int getVictimId() {
        return this.entityData.get(VICTIM_ID);
    }

    private void setVictimId(int id) {
        this.entityData.set(VICTIM_ID, id);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.PREACHER_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.PREACHER_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.PREACHER_DEATH.get();
    }

    /**
     * Sends 4 layers of 5 puffs, each puff 3 POOF particles, so 60 per tick. They spread over
     * twice the victim's width and reach from 2 blocks below its feet to 1 block above its height;
     * sendParticles on a ServerLevel broadcasts them to nearby clients.
     */
    private void smokeVictim(Entity entity) {
        if (!this.level().isClientSide() && this.level() instanceof ServerLevel serverLevel) {
            for (int i = 0; i < 4; ++i) {
                for (int j = 0; j < 5; ++j) {
                    serverLevel.sendParticles(
                            ParticleTypes.POOF,
                            entity.getX() + this.random.nextFloat() * entity.getBbWidth() * 2.0f - entity.getBbWidth(),
                            entity.getY() + this.random.nextFloat() * entity.getBbHeight() + i - 2.0,
                            entity.getZ() + this.random.nextFloat() * entity.getBbWidth() * 2.0f - entity.getBbWidth(),
                            3,
                            0.02, 0.02, 0.02,
                            0.0
                    );
                }
            }
        }
    }

    @Override
    public boolean shouldDropExperience() { return true; }

    @Override
    public void die(DamageSource pCause) {
        super.die(pCause);
    }
}
