/*
 * Defines a mob that carries a grow ray and fires Grow projectiles at nearby CreepBase entities
 * whose type is not in the sizing blacklist tag. Each tick, aiStep counts the ticks the target
 * stays in sight within 64 blocks, and it fires when the count reaches 20. After each shot the
 * count restarts at -40, so later shots come every 60 ticks of sight. When the targeting goal
 * stops, it sets a shared 60-tick aggroCooldown, and its canUse refuses to pick a new target until
 * aiStep has counted that cooldown back down to zero.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import java.util.function.Predicate;

import net.dalvelio.morecreeps.common.data.EntityTagGenerator;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.projectile.Grow;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class GrowbotGregg extends CreepBase implements Enemy, RangedAttackMob {
    private int aggroCooldown = 0;
    private int attackCounter = 0;

    public GrowbotGregg(EntityType<? extends GrowbotGregg> type, Level world) {
        super(type, world);
        // A drop chance of 0 keeps the grow ray from dropping when the mob dies.
        setDropChance(EquipmentSlot.MAINHAND, 0f);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        // The 0.3 speed holds only until the first aiStep, which sets the base speed to 0 or 0.5
        // on every tick.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.300D);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();
        // Priority 1 with sight checks, and the predicate skips any type tagged SIZING_BLACKLIST.
        this.targetSelector.addGoal(1, new GrowbotSelectTargetGoal<>(this, CreepBase.class, true, livingEntity -> !livingEntity.getType().is(EntityTagGenerator.SIZING_BLACKLIST)));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(MoreCreepsItems.GROW_RAY.get()));
    }

    @Override
    protected boolean attackPlayerAsEnemy() {
        return false;
    }

    @Override
    protected boolean shouldAttackRevengeTarget() {
        return false;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.GREGG_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.GREGG_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.GREGG_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 5;
    }

    @Override
    public void aiStep() {
        super.aiStep();

        // Counts down the cooldown that GrowbotSelectTargetGoal.stop sets, one step per tick.
        if (aggroCooldown > 0) {
            aggroCooldown--;
        }

        // Stand still once the target is within 5 blocks
        if (this.getTarget() != null && this.getTarget().distanceToSqr(this) < 25d) {
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0d);
        } else {
            // Restoring 0.5 here, rather than the registered 0.3, makes the bot move faster than
            // its attributes suggest whenever it is not holding position.
            this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.5d);
        }

        final double range = 64.0D;

        // Compares squared distances, so the limit is 64 * 64 = 4096, which avoids a square root.
        if (this.getTarget() != null && this.getTarget().distanceToSqr(this) < range * range) {

            if (this.hasLineOfSight(this.getTarget())) {

                // Starting from 0, the counter reaches 20 after 20 ticks in sight. Starting from
                // the -40 left after a shot, it takes 60 ticks.
                ++this.attackCounter;

                if (this.attackCounter == 20) {
                    this.lookAt(this.getTarget(), 360.0F, 360.0F);
                    this.performRangedAttack(this.getTarget(), 1.0F);
                }
            } else if (this.attackCounter > 0) {
                // With sight lost, a positive count drops one per tick toward 0, while a negative
                // post-shot count stays where it is until sight returns.
                this.lookAt(this.getTarget(), 360.0F, 360.0F);
                --this.attackCounter;
            }

        }
    };

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        // Fires only when the counter is exactly 20, as aiStep ensures before calling. A call at
        // any other count does nothing.
        if (this.attackCounter == 20) {

            Grow projectile = new Grow(this.level(), this);

            // Aims 1.1 below eye height. Adding 0.2 of the horizontal distance to the vertical
            // part arcs the shot upward. For example, a target 10 blocks away adds 2 to dy.
            double targetChestY = target.getEyeY() - 1.1F;
            double dx = target.getX() - this.getX();
            double dy = targetChestY - projectile.getY();
            double dz = target.getZ() - this.getZ();
            double horizontal = Math.sqrt(dx * dx + dz * dz) * 0.2F;

            projectile.shoot(dx, dy + horizontal, dz, 1.6F, 3.0F);

            this.playSound(MoreCreepsSounds.GROW_RAY.get(),
                    this.getSoundVolume(),
                    0.4F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
            this.level().addFreshEntity(projectile);

            // Negative value delays the next shot
            this.attackCounter = -40;
        }
    }

    @Override
    public boolean shouldDropExperience() {
        return true;
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
    }

    static public class GrowbotSelectTargetGoal<T extends CreepBase> extends NearestAttackableTargetGoal<T> {

        public GrowbotSelectTargetGoal(GrowbotGregg bot,
                                       Class<T> targetClass,
                                       boolean checkSight,
                                       Predicate<LivingEntity> targetPredicate) {
            super(bot, targetClass, checkSight, targetPredicate);
        }

        @Override
        public boolean canUse() {
            // The constructor accepts only a GrowbotGregg, so this.mob is always one.
            final GrowbotGregg bot = ((GrowbotGregg) this.mob);
            if (bot.aggroCooldown > 0) {
                return false;
            } else {
                return super.canUse();
            }
        }

        @Override
        public void stop() {
            super.stop();
            final GrowbotGregg bot = ((GrowbotGregg) this.mob);
            // For the next 60 ticks canUse returns false, so the bot cannot pick a new target
            // until aiStep has counted the cooldown back to 0.
            bot.aggroCooldown = 60;
        }
    }
}
