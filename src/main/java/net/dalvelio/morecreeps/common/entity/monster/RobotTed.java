/*
 * A hostile flying robot that hovers and bobs a short way above the first non-air block below it,
 * and attacks players and RobotTodd in melee. The constructor swaps in a flying move control and
 * createNavigation a flying path navigation, so goals steer it through the air, while aiStep
 * overrides its vertical speed on every tick that it is airborne. The bobbing phase lives in
 * hoverCycle and hoverDirection, which are not saved and reset whenever it lands.
 */
package net.dalvelio.morecreeps.common.entity.monster;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RobotTed extends CreepBase implements Enemy {
    /**
     * Phase of the bob, swept back and forth between about 0 and π by hoverDirection, so its sine
     * stays roughly between 0 and 1.
     */
    private double hoverCycle = 0;
    private int hoverDirection = 1;

    private static final double HOVER_HEIGHT = 1.5;
    private static final double HOVER_SPEED = 0.12;
    private static final double HOVER_AMPLITUDE = 0.7;

    public RobotTed(EntityType<? extends RobotTed> entityType, Level level) {
        super(entityType, level);
        // The move control turns at most 10 degrees per tick, and with true, gravity stays off
        // while it has no move target.
        this.moveControl = new FlyingMoveControl(this, 10, true);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 25.0)
                .add(Attributes.MOVEMENT_SPEED, 0.65)
                .add(Attributes.FLYING_SPEED, 0.6)
                .add(Attributes.ATTACK_DAMAGE, 3.0)
                .add(Attributes.FOLLOW_RANGE, 25.0)
                .add(Attributes.SAFE_FALL_DISTANCE);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.0, true));
        this.goalSelector.addGoal(1, new RandomStrollGoal(this, 1.0));
        this.goalSelector.addGoal(2, new WaterAvoidingRandomStrollGoal(this, 1.0));

        // RobotTodd targets RobotTed in turn, so the two robots fight each other when they meet.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, RobotTodd.class, true));
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    protected PathNavigation createNavigation(Level level) {
        FlyingPathNavigation navigation = new FlyingPathNavigation(this, level) {
            @Override
            public boolean isStableDestination(BlockPos pPos) {
                // A point counts as a stable end of a path only when the block under it is not
                // air, so paths end above ground instead of in mid-air.
                return !this.level.getBlockState(pPos.below()).isAir();
            }
        };
        navigation.setCanOpenDoors(true);
        navigation.setCanFloat(true);
        navigation.setCanPassDoors(true);
        return navigation;
    }

    @Override
    public boolean causeFallDamage(float distance, float damageModifier, DamageSource source) {
        // Returning false skips fall damage entirely, whatever the distance.
        return false;
    }

    // Force hovering at specific height
    @Override
    public void aiStep() {
        super.aiStep();

        if (!this.onGround()) {
            // Get actual ground position
            BlockPos groundPos = this.blockPosition();
            // Scans down from its own block to the first non-air block, and stops at the world's
            // minimum build height so a drop over the void still ends.
            while (groundPos.getY() > this.level().getMinBuildHeight() &&
                    this.level().getBlockState(groundPos).isAir()) {
                groundPos = groundPos.below();
            }

            // Target hover height above ground
            double targetY = groundPos.getY() + HOVER_HEIGHT + Math.sin(hoverCycle) * HOVER_AMPLITUDE;
            double currentY = this.getY();

            Vec3 motion = this.getDeltaMovement();
            double verticalAdjustment = (targetY - currentY) * 0.05;  // Smooth transitions

            this.setDeltaMovement(motion.x, verticalAdjustment, motion.z);

            hoverCycle += HOVER_SPEED * hoverDirection;
            // The phase reverses only after it has passed π or dropped below 0, so it can
            // overshoot by up to 0.12, where the sine is slightly negative.
            if (hoverCycle > Math.PI) {
                hoverDirection = -1;
            } else if (hoverCycle < 0) {
                hoverDirection = 1;
            }

            // On every second tick, it trails snowflake and cloud particles just below itself;
            // addParticle only draws on the client, so these show when aiStep runs there.
            if (this.tickCount % 2 == 0) {
                this.level().addParticle(ParticleTypes.SNOWFLAKE,
                        this.getX() + (this.random.nextDouble() - 0.5) * this.getBbWidth() * 0.5,
                        this.getY() - 0.2,
                        this.getZ() + (this.random.nextDouble() - 0.5) * this.getBbWidth() * 0.5,
                        0, -0.1, 0
                );
                this.level().addParticle(ParticleTypes.CLOUD,
                        this.getX() + (this.random.nextDouble() - 0.5) * this.getBbWidth() * 0.5,
                        this.getY() - 0.2,
                        this.getZ() + (this.random.nextDouble() - 0.5) * this.getBbWidth() * 0.5,
                        0, -0.1, 0
                );
            }
        } else {
            hoverCycle = 0;
            hoverDirection = 1;
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.TED_INSULT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.ROBOT_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.TED_DEATH.get();
    }

    @Override
    public int getExperienceReward() { return 5; }

    @Override
    public float getMinSize() {
        return 0.6f;
    }

    @Override
    public float getMaxSize() {
        return 6.0f;
    }

    @Override
    public float getScaleInterval() {
        return 0.5f;
    }

    @Override
    public boolean shouldDropExperience() { return true; }

    @Override
    public void die(DamageSource pCause) {
        super.die(pCause);
    }
}
