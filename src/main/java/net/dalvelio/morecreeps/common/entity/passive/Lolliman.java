package net.dalvelio.morecreeps.common.entity.passive;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * A tall, gentle man with a lolly for a head, who looks for lost kids. When a player carries a Kid
 * within two blocks of him, the kid climbs on, and he takes off straight up and bursts in the sky,
 * raining lollies. The kid goes with him.
 */
public class Lolliman extends CreepBase {

    /**
     * Ticks from take-off to the burst.
     */
    private static final int FLIGHT_TICKS = 100;

    /**
     * Ticks since take-off; 0 while he walks.
     */
    private int flightTime;

    public Lolliman(EntityType<? extends Lolliman> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected boolean shouldAttackRevengeTarget() {
        return false;
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (this.level().isClientSide()) {
            return;
        }
        if (this.flightTime > 0) {
            this.fly();
            return;
        }
        for (Kid kid : this.level().getEntitiesOfClass(Kid.class, this.getBoundingBox().inflate(2.0D), kid -> kid.getVehicle() instanceof Player)) {
            kid.stopRiding();
            // Forced, since a kid may refuse a ride.
            kid.startRiding(this, true);
            this.playSound(MoreCreepsSounds.KID_MOUNT.get(), this.getSoundVolume(), this.getVoicePitch());
            this.playSound(MoreCreepsSounds.LOLLIMAN_TAKE_OFF.get(), this.getSoundVolume(), this.getVoicePitch());
            this.flightTime = 1;
            break;
        }
    }

    /**
     * Rises 0.3 blocks a tick, set afresh each tick so gravity never slows it, trailing smoke. It
     * bursts once the flight is over, about 30 blocks up.
     */
    private void fly() {
        this.getNavigation().stop();
        this.setDeltaMovement(0.0D, 0.3D, 0.0D);
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SMOKE, this.getX(), this.getY(), this.getZ(), 3, 0.2D, 0.0D, 0.2D, 0.02D);
        }
        if (++this.flightTime > FLIGHT_TICKS) {
            this.burst();
        }
    }

    private void burst() {
        this.playSound(MoreCreepsSounds.LOLLIMAN_EXPLODE.get(), 2.0F, this.getVoicePitch());
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.EXPLOSION, this.getX(), this.getY(0.5D), this.getZ(), 8, 1.0D, 1.0D, 1.0D, 0.0D);
        }
        int lollies = this.getRandom().nextInt(4) + 3;
        for (int i = 0; i < lollies; i++) {
            this.spawnAtLocation(MoreCreepsItems.LOLLY.get());
        }
        for (Entity passenger : this.getPassengers()) {
            passenger.discard();
        }
        this.discard();
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.LOLLIMAN_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.LOLLIMAN_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.LOLLIMAN_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 2;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("FlightTime", this.flightTime);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.flightTime = tag.getInt("FlightTime");
    }
}
