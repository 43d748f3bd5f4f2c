/*
 * A hostile flying ship that first climbs, then sinks until it lands on solid ground, and from
 * then on releases groups of Floob mobs on a timer until its lifespan runs out. Five synced values
 * carry all state: LIFESPAN and FLOOB_COUNTER count down once per tick in aiStep, LANDED and
 * FIRST_RESET are one-way latches, and BUMP_TIMER is a decaying lift that aiStep turns into
 * vertical speed. There are no AI goals and movement speed is 0, so motion comes only from
 * velocities written in the constructor, aiStep and hurt, which travel then applies. getDeathSound
 * and die both read LIFESPAN, so only a ship destroyed before timing out makes the explosion sound
 * and can explode.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import javax.annotation.Nonnull;

import net.dalvelio.morecreeps.common.config.MoreCreepsConfig;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.monster.Floob;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FloobShip extends CreepBase implements Enemy {
    /**
     * Ticks left before the ship kills itself; starts at 1500 to 11499. A value of 0 marks a
     * timed-out death, which skips the explosion sound and the explosion.
     */
    private static final EntityDataAccessor<Integer> LIFESPAN = SynchedEntityData.defineId(FloobShip.class, EntityDataSerializers.INT);
    /**
     * Ticks until the next Floob drop; starts at 400 to 899 and is reset to 400 to 999 after each
     * drop.
     */
    private static final EntityDataAccessor<Integer> FLOOB_COUNTER = SynchedEntityData.defineId(FloobShip.class, EntityDataSerializers.INT);
    private static final EntityDataAccessor<Boolean> LANDED = SynchedEntityData.defineId(FloobShip.class, EntityDataSerializers.BOOLEAN);
    /**
     * Extra upward speed in the air: vertical speed is BUMP_TIMER minus 0.2, and the timer decays
     * by 0.96 per tick. It is not saved, so a reloaded ship gets the defined 2.0 again.
     */
    private static final EntityDataAccessor<Float> BUMP_TIMER = SynchedEntityData.defineId(FloobShip.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Boolean> FIRST_RESET = SynchedEntityData.defineId(FloobShip.class, EntityDataSerializers.BOOLEAN);

    public FloobShip(EntityType<? extends FloobShip> type, Level level) {
        super(type, level);
        // nextFloat is never negative, so the starting drift of up to 0.8 per tick on each axis
        // always heads between +X and +Z.
        setDeltaMovement(getRandom().nextFloat() * 0.8F, 0, getRandom().nextFloat() * 0.8F);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 50).add(Attributes.MOVEMENT_SPEED, 0.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(LIFESPAN, getRandom().nextInt(10000) + 1500);
        builder.define(FLOOB_COUNTER, getRandom().nextInt(500) + 400);
        builder.define(LANDED, false);
        builder.define(BUMP_TIMER, 2.0F);
        builder.define(FIRST_RESET, false);
    }

    @Override
    public int getExperienceReward() {
        return 8;
    }

    @Override
    public void travel(Vec3 vec) { //overridden for flying movement
        // In water and lava the ship gets only the small 0.02 push and is damped by 0.8 or 0.5 per
        // tick; no gravity is applied here, so vertical motion comes from aiStep.
        if (this.isInWater()) {
            this.moveRelative(0.02F, vec);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().multiply(0.8D, 0.8D, 0.8D));
        } else if (this.isInLava()) {
            this.moveRelative(0.02F, vec);
            this.move(MoverType.SELF, this.getDeltaMovement());
            this.setDeltaMovement(this.getDeltaMovement().multiply(0.5D, 0.5D, 0.5D));
        } else {
            float friction = 0.91F;
            if (this.onGround()) {
                // Block friction times the 0.91 air drag: an ordinary block (0.6) gives 0.546 and
                // ice (0.98) gives about 0.89.
                BlockPos underPos = new BlockPos(Mth.floor(this.getX()), Mth.floor(this.getBoundingBox().minY) - 1, Mth.floor(this.getZ()));
                BlockState underState = this.level().getBlockState(underPos);
                friction = underState.getBlock().getFriction(underState, this.level(), underPos, this) * 0.91F;
            }

            // Scales ground acceleration by friction. On a block with slipperiness 0.6, friction =
            // 0.546 and friction³ ≈ 0.16277, so speedFactor ≈ 1 and the push is 0.1. Slipperier
            // blocks give a smaller push.
            float speedFactor = 0.16277136F / (friction * friction * friction);
            this.moveRelative(this.onGround() ? 0.1F * speedFactor : 0.02F, vec);
            friction = 0.91F;
            if (this.onGround()) {
                BlockPos underPos = new BlockPos(Mth.floor(this.getX()), Mth.floor(this.getBoundingBox().minY) - 1, Mth.floor(this.getZ()));
                BlockState underState = this.level().getBlockState(underPos);
                friction = underState.getBlock().getFriction(underState, this.level(), underPos, this) * 0.91F;
            }
            this.move(MoverType.SELF, this.getDeltaMovement());
            // Damping covers all three axes, so in the air the vertical speed set by aiStep also
            // shrinks by 0.91 per tick.
            this.setDeltaMovement(this.getDeltaMovement().multiply(friction, friction, friction));
        }
    }

    @Override
    protected void registerGoals() {

    }

    public boolean isPushable() {
        return false;
    }

    public boolean onClimbable() {
        return false;
    }

    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.FLOOB_SHIP_AMBIENT.get();
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.FLOOB_SHIP_AMBIENT.get();
    }

    protected SoundEvent getDeathSound() {
        if (getEntityData().get(LIFESPAN) > 0) {
            return MoreCreepsSounds.FLOOB_SHIP_EXPLODE.get();
        }
        return null;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        if (getEntityData().get(FLOOB_COUNTER) > 0) { //if Floob counter is active, count down by one
            getEntityData().set(FLOOB_COUNTER, getEntityData().get(FLOOB_COUNTER) - 1);
        }

        if (getEntityData().get(LIFESPAN) > 0) { //if lifespan is active, count down by one
            getEntityData().set(LIFESPAN, getEntityData().get(LIFESPAN) - 1);
        }

        // With LIFESPAN at 1 the decrement above takes it to 0 and the ship is killed in the same
        // tick, with no explosion sound or explosion.
        if (getEntityData().get(LIFESPAN) < 1) {
            this.kill(); //kill Floob ship when it runs out of lifespan
        }

        if (this.isInWater()) { //push the ship back out of water
            // Adds 0.98 on each horizontal axis and 0.28 upward for every tick in water, on top of
            // travel's 0.8 damping.
            this.setDeltaMovement(this.getDeltaMovement().add(0.98D, 0.28D, 0.98D));
        }

        if (getLanded()) {
            this.setDeltaMovement(this.getDeltaMovement().multiply(1.0D, 0.0D, 1.0D));
            getEntityData().set(BUMP_TIMER, 0.0F);
        }
        // A landed ship that leaves the ground runs the air branch with BUMP_TIMER held at 0, so
        // it sinks at 0.2 per tick until it is on the ground again.
        if (getLanded() && this.onGround()) { //Floob ship code when landed
            if (getEntityData().get(FLOOB_COUNTER) < 1) {
                smoke();
                getEntityData().set(FLOOB_COUNTER, getRandom().nextInt(600) + 400);
                playSound(MoreCreepsSounds.FLOOB_SHIP_SPAWN.get(), this.getSoundVolume(), this.getVoicePitch());
                // Three or four Floobs per drop. With four and the ship at (x, y, z), they appear
                // at (x+3, y+1, z), (x+4, y+1, z+1), (x+5, y+1, z+2) and (x+6, y+1, z+3).
                int floobCount = getRandom().nextInt(2) + 3;
                for (int i = 0; i < floobCount; i++) {
                    Floob floob = MoreCreepsEntities.FLOOB.get().create(this.level());
                    floob.moveTo(this.getX() + 3 + i, this.getY() + 1, this.getZ() + i, this.getYRot(), 0);
                    floob.setDeltaMovement(getRandom().nextFloat() * (double) 1.2F, getRandom().nextFloat() * (double) 1.2F, getRandom().nextFloat() * 1.5);
                    if (!this.level().isClientSide()) {
                        this.level().addFreshEntity(floob);
                    }
                }
            }
        } else { //Floob ship code when in the air
            if (this.getY() < 100 && !getFirstReset()) {
                this.setDeltaMovement(this.getDeltaMovement().x(), 4.0F, this.getDeltaMovement().z());
                getEntityData().set(BUMP_TIMER, 4.0F);
                setFirstReset(true);
            }
            // Vertical speed is recomputed from the timer each tick, not added up: with the
            // default 2.0 the ship rises at 1.8, then 1.72, and starts to fall after about 57
            // ticks.
            this.setDeltaMovement(this.getDeltaMovement().x(), -0.2F + getEntityData().get(BUMP_TIMER), this.getDeltaMovement().z());
            getEntityData().set(BUMP_TIMER, getEntityData().get(BUMP_TIMER) * 0.96F);
            this.setDeltaMovement(this.getDeltaMovement().multiply(0.98D, 1.0D, 0.98D));
            if (this.onGround()) { //When Floob ship touches the ground
                BlockState block = level().getBlockState(new BlockPos(Mth.floor(this.getX()), Mth.floor(this.getBoundingBox().minY) - 1, Mth.floor(this.getZ())));
                if (!block.is(Blocks.WATER) && !block.is(BlockTags.LEAVES) && !block.is(Blocks.CACTUS)) { //sets landed value to true and lets Floob ship get down to business if it did not hit water, leaves, or cactus
                    setLanded(true);
                } else { //bounce off water, leaves or cactus
                    smoke();
                    // Bounce: a lift of 3 and a random horizontal speed of up to 2.8. LANDED stays
                    // false, so the ship tries again at its next ground contact.
                    getEntityData().set(BUMP_TIMER, 3.0F);
                    this.setDeltaMovement(getRandom().nextFloat() * 2.8F, getRandom().nextFloat() * 0.6F, getRandom().nextFloat() * 2.8F);
                }
            }
        }
    }

    public boolean causeFallDamage(float distance, float modifier, DamageSource source) {
        return false;
    }

    @Override
    public boolean hurt(@Nonnull DamageSource source, float amt) { //sometimes starts a bump timer and knocks the ship in a random horizontal direction
        if (source.getEntity() instanceof Player) {
            smoke();
            playSound(MoreCreepsSounds.FLOOB_SHIP_CLANG.get(), this.getSoundVolume(), this.getVoicePitch());
        }
        // One hit in ten sets the lift to 0, 1 or 2 with a new random heading. A landed ship
        // clears the lift on its next tick, so only a ship still in the air rises from it.
        if (getRandom().nextInt(10) == 0) {
            getEntityData().set(BUMP_TIMER, (float) getRandom().nextInt(3));
            this.setDeltaMovement(getRandom().nextFloat() * 0.8F, this.getDeltaMovement().y(), getRandom().nextFloat() * 0.8F);
        }
        BlockState block = level().getBlockState(new BlockPos(Mth.floor(this.getX()), Mth.floor(this.getBoundingBox().minY) - 1, Mth.floor(this.getZ())));
        if (block.is(Blocks.WATER) || block.is(BlockTags.LEAVES) || block.is(Blocks.CACTUS)) { //bump away when above water, leaves or cactus
            smoke();
            getEntityData().set(BUMP_TIMER, 3.0F);
            this.setDeltaMovement(getRandom().nextFloat() * 0.8F, getRandom().nextFloat() * 0.8F, getRandom().nextFloat() * 0.8F);
        }
        return super.hurt(source, amt); //hurt normally
    }

    @Override
    public void die(DamageSource cause) {
        super.die(cause);
        // Power-8 explosion, only on the server, only for a ship destroyed with lifespan left, and
        // only when the config allows it. ExplosionInteraction.NONE leaves blocks intact.
        if (!level().isClientSide() && getEntityData().get(LIFESPAN) > 0 && MoreCreepsConfig.FLOOB_SHIP_EXPLODES) {
            level().explode(null, this.getX(), this.getY(), this.getZ(), 8.0F, Level.ExplosionInteraction.NONE);
        }
    }

    public boolean getLanded() {
        return getEntityData().get(LANDED);
    }

    private void setLanded(boolean landed) {
        getEntityData().set(LANDED, landed);
    }

    public boolean getFirstReset() {
        return getEntityData().get(FIRST_RESET);
    }

    private void setFirstReset(boolean firstReset) {
        getEntityData().set(FIRST_RESET, firstReset);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putBoolean("Landed", this.getLanded());
        compound.putInt("FloobCounter", getEntityData().get(FLOOB_COUNTER));
        compound.putBoolean("FirstReset", this.getFirstReset());
        compound.putInt("Lifespan", getEntityData().get(LIFESPAN));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
        this.setLanded(compound.getBoolean("Landed"));
        getEntityData().set(FLOOB_COUNTER, compound.getInt("FloobCounter"));
        this.setFirstReset(compound.getBoolean("FirstReset"));
        // A tag without "Lifespan" reads as 0, so that ship is killed on its next tick without
        // exploding.
        getEntityData().set(LIFESPAN, compound.getInt("Lifespan"));
    }

    @Override
    public boolean shouldDropExperience() {
        return true;
    }
}
