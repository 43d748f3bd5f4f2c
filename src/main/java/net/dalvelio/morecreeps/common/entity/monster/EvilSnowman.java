/*
 * A hostile snowman whose size drifts over time: each tick aiStep shrinks it in water or warm
 * biomes and grows it in cold ones, and it is killed once the size falls below the floor. Player
 * hits also shrink it and shove it along the player's facing, and the size feeds into its voice
 * pitch and into the snow particles it throws off on knockback. The size lives in one field that
 * getScale returns and the save data keeps, so it survives reloads. Jumps are aimed at the current
 * target, and it falls faster than usual but takes no fall damage.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.CommonHooks;

public class EvilSnowman extends CreepBase implements Enemy {
    /**
     * Size factor starting at 1.0; aiStep moves it by RATE per tick and each player hit takes off
     * 0.02.
     */
    private float currentScale = 1.0f;
    /**
     * Per-tick size change: shrinking from 1.0 to the 0.05 floor takes about 950 ticks.
     */
    private static final float RATE = 0.001f;
    private static final float MIN_SCALE = 0.05f;
    /**
     * Growth stops once the size reaches this cap, about 1000 ticks of growth from 1.0.
     */
    private static final float MAX_SCALE = 2.00f;

    public EvilSnowman(EntityType<? extends EvilSnowman> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 25.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.SNOWMAN_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return MoreCreepsSounds.SNOWMAN_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.SNOWMAN_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 5;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Adds 0.002 downward per tick while airborne and not mid-jump, so it falls slightly
        // faster than plain gravity would make it.
        if (!this.onGround() && !this.jumping) {
            this.setDeltaMovement(this.getDeltaMovement().subtract(0.0D, 0.002D, 0.0D));
        }

        // Water wins over biome: a snowman in water inside a cold biome still shrinks.
        if (this.isInWater()) {
            if (this.currentScale > MIN_SCALE) {
                this.currentScale -= RATE;
            }
        } else if (this.isInShrinkBiome()) {
            if (this.currentScale > MIN_SCALE) {
                this.currentScale -= RATE;
            }
        } else if (this.isInGrowthBiome()) {
            if (this.currentScale < MAX_SCALE) {
                this.currentScale += RATE;
            }
        }

        // Shrinking only runs while the size is above 0.05, so the step that carries it below the
        // floor, e.g. 0.0505 to 0.0495, is the one that kills it.
        if (this.currentScale < MIN_SCALE) {
            this.kill();
        }
    }


    private boolean isInShrinkBiome() {
        Holder<Biome> biomeHolder = this.level().getBiome(this.blockPosition());
        Biome biome = biomeHolder.value();
        // Strictly above 0.7 counts as warm; temperatures from 0.3 to 0.7 inclusive leave the size
        // unchanged.
        return biome.getBaseTemperature() > 0.7F;
    }

    private boolean isInGrowthBiome() {
        Holder<Biome> biomeHolder = this.level().getBiome(this.blockPosition());
        Biome biome = biomeHolder.value();
        return biome.getBaseTemperature() < 0.3F;
    }

    @Override
    public float getScale() {
        return this.currentScale;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound)
    {
        super.addAdditionalSaveData(compound);
        compound.putFloat("currentScale", this.currentScale);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound)
    {
        super.readAdditionalSaveData(compound);
        // A tag without the scale keeps the starting 1.0.
        if (compound.contains("currentScale")) {
            this.currentScale = compound.getFloat("currentScale");
        }
    }

    @Override
    protected boolean shouldJumpWhileAttacking() {
        return true;
    }

    @Nullable
    @Override
    protected SoundEvent getJumpingSound() {
        return MoreCreepsSounds.SNOWMAN_BOUNCE.get();
    }

    @Override
    public void jumpFromGround()
    {
        if (this.getTarget() != null) {
            double dx = this.getTarget().getX() - this.getX();
            double dz = this.getTarget().getZ() - this.getZ();
            float distance = Mth.sqrt((float) (dx * dx + dz * dz));
            // Horizontal push is the unit vector toward the target scaled by 0.15 on x and 0.125
            // on z, plus a fifth of the current horizontal speed; a target 10 blocks due east,
            // starting from rest, gives (0.15, 0.35, 0).
            this.setDeltaMovement((dx / distance * 0.5D * 0.3D)
                    + (this.getDeltaMovement().x() * 0.2D), 0.35D, (dz / distance * 0.5D * 0.25D) + (this
                    .getDeltaMovement().z() * 0.2D));

            // 1 in 20 chance to shift by 0.4 against the target's facing.
            if (this.getRandom().nextInt(20) == 0) {
                double sinYaw = -Mth.sin(getTarget().getYRot() * Mth.DEG_TO_RAD);
                double cosYaw = Mth.cos(getTarget().getYRot() * Mth.DEG_TO_RAD);
                this.setDeltaMovement(this.getDeltaMovement().subtract((sinYaw * 0.4D),
                    0.0D,
                    (cosYaw * 0.4D)));
            }

            // Independent 1 in 20 roll that adds sin of the target's yaw to x only and lifts by
            // 0.17; the three rolls can stack in one jump.
            if (this.getRandom().nextInt(20) == 0) {
                double sinYaw = -Mth.sin(getTarget().getYRot() * Mth.DEG_TO_RAD);
                this.setDeltaMovement(this.getDeltaMovement().subtract(sinYaw, 0, 0).add(0, 0.17, 0));
            }

            // 1 in 40 roll for a high leap: 0.77 extra lift plus a 0.3 shift against the target's
            // facing.
            if (this.getRandom().nextInt(40) == 0) {
                double sinYaw = -Mth.sin(getTarget().getYRot() * Mth.DEG_TO_RAD);
                double cosYaw = Mth.cos(getTarget().getYRot() * Mth.DEG_TO_RAD);
                this.setDeltaMovement(this.getDeltaMovement().subtract(sinYaw * 0.3D,
                    0.0D,
                    cosYaw * 0.3D).add(0, 0.77, 0));
            }
            // The NeoForge living-jump event fires only for these target-driven jumps.
            CommonHooks.onLivingJump(this);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        boolean damaged = super.hurt(source, amount);
        if (damaged) {
            Entity entity = source.getEntity();
            // Only player damage moves or shrinks it; the push of 2 follows the player's look
            // direction (-sin yaw, cos yaw), carrying it away from a player who faces it.
            if (entity instanceof Player player) {
                double dx = -Mth.sin(player.getYRot() * Mth.DEG_TO_RAD);
                double dz = Mth.cos(player.getYRot() * Mth.DEG_TO_RAD);
                this.setDeltaMovement(this.getDeltaMovement().add(dx * 2, 0, dz * 2));
                // Clamped at exactly 0.05, which is not below the floor, so hits alone never set
                // off the kill in aiStep; at 1.0 a hit leaves 0.98.
                this.currentScale = Math.max(MIN_SCALE, this.currentScale - 0.02f);
            }
        }

        return damaged;
    }

    @Override
    public boolean causeFallDamage(float fallDistance, float damageMultiplier, DamageSource damageSource) {
        // Returning false means it never takes fall damage, so the high leaps and the extra
        // downward pull land without harm.
        return false;
    }

    @Override
    public float getVoicePitch() {
        // Random spread of ±0.2 around 1.0, raised by 2 for each unit of shrinking: scale 0.5
        // gives about 2.0 and scale 1.0 about 1.0.
        return (this.getRandom().nextFloat() - this.getRandom().nextFloat()) * 0.2F + 1.0F
                + (1.0F - this.getScale()) * 2.0F;
    }

    @Override
    public void knockback(double strength, double xRatio, double zRatio) {
        float scale = this.getScale();
        // Particle count grows with size: 8 + 20 × scale, so 28 at scale 1.0, spawned at a height
        // equal to the scale.
        // Knockback runs on the server, so the particles are sent to the players.
        if (this.level() instanceof ServerLevel serverLevel) {
            for (int j = 0; j < 8 + (int) (scale * 20.0F); ++j)
                serverLevel.sendParticles(ParticleTypes.ITEM_SNOWBALL, this.getX(), this.getY() + scale, this.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
        }

        // Squaring weakens light hits and strengthens heavy ones: 0.4 becomes 0.16, while 2.0
        // becomes 4.0.
        strength *= strength;
        // The 0.333 upward boost is added before the base knockback runs.
        this.setDeltaMovement(this.getDeltaMovement().add(0, 0.333, 0));
        xRatio *= 8.2D;
        zRatio *= 8.3D;
        super.knockback(strength, xRatio, zRatio);
    }

    @Override
    public float getMaxSize()
    {
        return 7.0f;
    }

    @Override
    public void die(DamageSource cause) {
        super.die(cause);
    }


}
