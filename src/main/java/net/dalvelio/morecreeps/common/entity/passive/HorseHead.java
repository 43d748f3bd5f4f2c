package net.dalvelio.morecreeps.common.entity.passive;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A giant horse head, summoned by its gem. A player with an empty hand rides it and steers it
 * where they look. Told to fly by the rider's client, it blasts off, then climbs or dives with the
 * rider's pitch, and lands once the rider gets off.
 */
public class HorseHead extends CreepBase {

    /**
     * Synced, because the rider's client moves the horse head and has to know it flies.
     */
    private static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.defineId(HorseHead.class, EntityDataSerializers.BOOLEAN);

    public HorseHead(EntityType<? extends HorseHead> type, Level level) {
        super(type, level);
    }

    /**
     * Has attack damage for its kick when hurt.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(FLYING, false);
    }

    public boolean isFlying() {
        return this.getEntityData().get(FLYING);
    }

    /**
     * Only a horse head with a player on it takes off, with the blast-off sound. Gravity is off
     * while it flies.
     */
    public void setFlying(boolean flying) {
        if (flying && !(this.getControllingPassenger() instanceof Player)) {
            return;
        }
        if (flying && !this.isFlying()) {
            this.playSound(MoreCreepsSounds.HORSE_HEAD_BLAST_OFF.get(), this.getSoundVolume(), this.getVoicePitch());
        }
        this.getEntityData().set(FLYING, flying);
        this.setNoGravity(flying);
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        // An empty hand gets on, if nobody rides it yet.
        if (player.getItemInHand(hand).isEmpty() && !this.isVehicle()) {
            if (!this.level().isClientSide()) {
                player.startRiding(this);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.interactAt(player, vec, hand);
    }

    @Override
    @Nullable
    public LivingEntity getControllingPassenger() {
        // A riding player steers; its own goals move it only while nobody does.
        return this.getFirstPassenger() instanceof Player player ? player : super.getControllingPassenger();
    }

    @Override
    protected void tickRidden(Player rider, Vec3 input) {
        super.tickRidden(rider, input);
        // Faces where the rider looks.
        this.setYRot(rider.getYRot());
        this.yRotO = this.getYRot();
        this.yBodyRot = this.getYRot();
        this.yHeadRot = this.getYRot();
        if (this.isFlying()) {
            // Going forward it climbs when the rider looks up and dives when they look down;
            // otherwise it hovers.
            double climb = rider.zza > 0.0F ? -Mth.sin(rider.getXRot() * Mth.DEG_TO_RAD) * 0.5D : 0.0D;
            this.setDeltaMovement(this.getDeltaMovement().x, climb, this.getDeltaMovement().z);
        } else if (this.onGround() && rider.zza != 0.0F && this.tickCount % 10 == 0) {
            this.playSound(MoreCreepsSounds.HORSE_HEAD_GALLOP.get(), this.getSoundVolume(), this.getVoicePitch());
        }
    }

    @Override
    protected Vec3 getRiddenInput(Player rider, Vec3 input) {
        // Sideways at half speed and backwards at a quarter.
        return new Vec3(rider.xxa * 0.5F, 0.0D, rider.zza <= 0.0F ? rider.zza * 0.25F : rider.zza);
    }

    @Override
    protected float getRiddenSpeed(Player rider) {
        // Twice as fast in the air.
        return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED) * (this.isFlying() ? 2.0F : 1.0F);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Lands, falling, once the rider is gone.
        if (!this.level().isClientSide() && this.isFlying() && !this.isVehicle()) {
            this.setFlying(false);
        }
    }

    @Override
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.HORSE_HEAD_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.HORSE_HEAD_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.HORSE_HEAD_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 1;
    }
}
