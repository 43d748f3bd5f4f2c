/*
 * Defines a digging bug whose behaviour is a small state machine with four states: idle, digging,
 * hunting and burying. The state is kept in synced entity data along with an optional hole
 * position, so the client sees the same values the server holds. setState and setHolePos are
 * public, and nothing in this class moves the state on by itself. The class stores these values,
 * saves and loads them with NBT, and reacts to them. On the client it steps a four-frame skin
 * animation while the bug moves and, while hunting, sends up a tall column of note particles. The
 * ambient sound and the despawn rule also depend on the state.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import java.util.Optional;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.ai.DigBugBuryHoleGoal;
import net.dalvelio.morecreeps.common.entity.ai.PopBubbleScumGoal;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DigBug extends CreepBase {
    /**
     * The state codes are stored as a byte, so any state value must fit in a byte; only 0 to 3 are
     * defined.
     */
    public static final int IDLE_STATE = 0;
    public static final int DIGGING_STATE = 1;
    public static final int HUNTING_STATE = 2;
    public static final int BURYING_STATE = 3;
    /**
     * Synced to clients; an empty Optional means there is no hole.
     */
    private static final EntityDataAccessor<Optional<GlobalPos>> HOLE_POS = SynchedEntityData.defineId(DigBug.class, EntityDataSerializers.OPTIONAL_GLOBAL_POS);
    private static final EntityDataAccessor<Byte> STATE = SynchedEntityData.defineId(DigBug.class, EntityDataSerializers.BYTE);
    /**
     * Client-side animation counter that cycles from 0 to 3 while the bug moves; it is not saved.
     */
    private int skinFrame = 0;
    /**
     * Public counter saved as LeftToEat; in this class only loading changes it.
     */
    public int bubbleScumLeftToEat = 0;

    public DigBug(EntityType<? extends DigBug> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 4.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // New bugs start idle with no hole.
        builder.define(STATE, (byte) IDLE_STATE);
        builder.define(HOLE_POS, Optional.empty());
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Lower numbers run first, so floating beats burying (4), which beats strolling (5). The
        // scum goal sits in the separate target selector.
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(5, new RandomStrollGoal(this, 1));
        goalSelector.addGoal(4, new DigBugBuryHoleGoal(this));
        targetSelector.addGoal(0, new PopBubbleScumGoal(this));
    }

    @Override
    public int getExperienceReward() {
        return 3;
    }

    public boolean removeWhenFarAway(double dist) {
        // Only a busy bug, meaning any state but idle, may be removed when far from players; an
        // idle bug is not removed for distance.
        return getEntityData().get(STATE) != IDLE_STATE;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Both effects are visual only, so they run only on the client.
        if (level().isClientSide()) {
            // Any nonzero velocity, falling included, moves the frame on: 0, 1, 2, 3, then back to
            // 0.
            if (getDeltaMovement().length() != 0) {
                ++skinFrame;
                if (skinFrame > 3) skinFrame = 0;
            }

            // while hunting, send a column of notes upwards from the bug
            if (getState() == HUNTING_STATE && tickCount % 40 == 0) {
                // Emits 60 to 69 particles every 40 ticks, spread evenly over a height of 100
                // blocks.
                int particles = getRandom().nextInt(10) + 60;
                int finishLine = blockPosition().getY() + 100;

                for (int i = 0; i < particles; ++i) {
                    // Runs from 0 at the first particle to 1 at the last. With 60 particles, i =
                    // 59 gives 1.0, which places that particle about 100 blocks up.
                    double trailFactor = i / (particles - 1.0);
                    // X and Z are jittered by up to half a block either way, and Y is lowered by a
                    // random 0.25 to 0.75.
                    level().addParticle(ParticleTypes.NOTE, this.getX() - 0.5 + getRandom().nextFloat(), this.getY() + (finishLine - blockPosition().getY()) * trailFactor - (0.25F + (getRandom().nextFloat() * 0.5F)), this.getZ() - 0.5 + getRandom().nextFloat(), 0, 0, 0);
                }
            }
        }
    }

    public int getState() {
        return getEntityData().get(STATE);
    }

    public void setState(int state) {
        getEntityData().set(STATE, (byte) state);
    }

    @Nullable
    public GlobalPos getHolePos() {
        // Returns null when no hole is set.
        return getEntityData().get(HOLE_POS).orElse(null);
    }

    public void setHolePos(@Nullable GlobalPos pos) {
        getEntityData().set(HOLE_POS, Optional.ofNullable(pos));
    }

    public int getSkinFrame() {
        return skinFrame;
    }

    @Override
    public int getMaxSpawnClusterSize() {
        return 1;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        // Idle returns null, so an idle bug makes no ambient sound; digging and burying share one
        // sound.
        return switch (this.getState()) {
            case DIGGING_STATE, BURYING_STATE -> MoreCreepsSounds.DIG_BUG_DIG.get();
            case HUNTING_STATE -> MoreCreepsSounds.DIG_BUG_CALL.get();
            default -> null;
        };
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.DIG_BUG_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.DIG_BUG_DEATH.get();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        // The key is written only when a hole exists. Encoding errors are logged, and an encoding
        // that fails completely throws from orElseThrow.
        if (getHolePos() != null) {
            compound.put("HolePos", GlobalPos.CODEC.encodeStart(NbtOps.INSTANCE, getHolePos()).resultOrPartial(MoreCreeps.LOGGER::error).orElseThrow());
        }
        compound.putInt("State", getState());
        compound.putInt("LeftToEat", bubbleScumLeftToEat);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        // A missing key, or a value that fails to parse, leaves the hole unset; parse errors are
        // logged.
        this.setHolePos(compound.contains("HolePos") ? GlobalPos.CODEC.parse(NbtOps.INSTANCE, compound.get("HolePos")).resultOrPartial(MoreCreeps.LOGGER::error).orElse(null) : null);
        // A missing State key reads as 0, which is idle.
        this.setState(compound.getInt("State"));
        this.bubbleScumLeftToEat = compound.getInt("LeftToEat");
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
