/*
 * Hunchback is a pet that a player tames by handing it a cake, and it can later call up skeleton
 * helpers. While it is untamed, a cake tames it, heals it and adds to cakeTimer. While it is tame,
 * aiStep randomly counts that timer down and clears the owner UUID when it runs out. A bone given
 * to a tame hunchback spawns five HunchbackSkeletons, each tamed to the hunchback itself. hurt()
 * softens blows from the owner and turns other attackers into targets. canAttack and aiStep both
 * keep the skeletons from ever being targeted.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.dalvelio.morecreeps.common.entity.ai.FollowOwnerGoal;
import net.dalvelio.morecreeps.common.entity.ai.OwnerHurtByTargetGoal;
import net.dalvelio.morecreeps.common.entity.ai.OwnerHurtTargetGoal;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.util.PetNameHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Hunchback extends CreepPet {
    /**
     * Counts down toward losing the owner. Each accepted cake adds 250 to 749, but only while the
     * value is below 4000. It is stored under "CakeTimer".
     */
    private int cakeTimer;

    public Hunchback(EntityType<? extends Hunchback> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.4D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    protected void registerGoals() {
        // A lower number means higher priority, so floating comes first and melee attacks win over
        // following the owner.
        goalSelector.addGoal(1, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        goalSelector.addGoal(3, new FollowOwnerGoal(this, 1.0D, 6.0F, 2.0F, false));
        goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        // Target choice goes in this order: whoever hurt this hunchback, then whoever hurt the
        // owner, then whatever the owner attacks.
        targetSelector.addGoal(1, new HurtByTargetGoal(this));
        targetSelector.addGoal(2, new OwnerHurtByTargetGoal(this));
        targetSelector.addGoal(3, new OwnerHurtTargetGoal(this));
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("CakeTimer", this.cakeTimer);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A save without the key reads 0, and aiStep only counts down a positive timer, so such a
        // hunchback never loses its owner until it gets a cake.
        this.cakeTimer = tag.getInt("CakeTimer");
    }

    @Override
    public boolean canAttack(LivingEntity entity) {
        if (entity instanceof HunchbackSkeleton) {
            return false;
        }
        return super.canAttack(entity);
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        ItemStack itemStack = player.getItemInHand(hand);
        if (this.isAlive()) {
            // A tame hunchback reacts only to a bone. Any other item, cake included, falls through
            // to PASS, so cakeTimer can only grow in the untamed branch.
            if (isTame()) {
                if (itemStack.is(Items.BONE)) {
                    this.spawnAnim();
                    this.spawnAnim();
                    this.playSound(MoreCreepsSounds.HUNCHBACK_ARMY.get(), 1.0F, this.getVoicePitch());
                    // Places five skeletons in a row 3 blocks along X, at Z offsets 0 to 4. Each
                    // copies this hunchback's scale and is tamed with the hunchback rather than
                    // the player.
                    for (int i = 0; i < 5; i++) {
                        HunchbackSkeleton skeleton = MoreCreepsEntities.HUNCHBACK_SKELETON.get().create(this.level());
                        // If create returns null, that slot is skipped and fewer than five
                        // skeletons appear.
                        if (skeleton != null) {
                            skeleton.moveTo(this.getX() + 3.0D, this.getY(), this.getZ() + i, this.getYRot(), 0.0F);
                            skeleton.setScale(this.getScale());
                            skeleton.tame(this);
                            this.level().addFreshEntity(skeleton);
                        }
                    }
                    // Creative-mode players keep their item, and the same holds for the cake
                    // below.
                    if (!player.getAbilities().instabuild) {
                        itemStack.shrink(1);
                    }
                    return InteractionResult.sidedSuccess(this.level().isClientSide());
                }
            } else if (itemStack.is(Items.CAKE)) {
                this.playSound(MoreCreepsSounds.HUNCHBACK_THANK_YOU.get(), this.getSoundVolume(), this.getVoicePitch());
                this.spawnAnim();
                // Taming also restores full health.
                this.tame(player);
                this.setHealth(this.getMaxHealth());
                // Worked example: a timer at 3900 passes the check and gains between 250 and 749,
                // say 600, reaching 4500. Any later cake adds nothing while the timer stays at or
                // above 4000.
                if (this.cakeTimer < 4000) {
                    this.cakeTimer += this.getRandom().nextInt(500) + 250;
                }
                if (!player.getAbilities().instabuild) {
                    itemStack.shrink(1);
                }
                return InteractionResult.sidedSuccess(this.level().isClientSide());
            }
        }
        return InteractionResult.PASS;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        Entity entity = source.getEntity();
        if (entity != null) {
            // Turns the attacker's yaw into a horizontal unit vector. For example, yaw 0 gives (0,
            // 1), so the knockback pushes along the attacker's facing.
            double dirX = -Mth.sin(entity.getYRot() * Mth.DEG_TO_RAD);
            double dirZ = Mth.cos(entity.getYRot() * Mth.DEG_TO_RAD);
            // A hit from the owner lifts the hunchback higher and takes only a sixth of the
            // damage, for example 6 becomes 1. The early return skips the full-damage call at the
            // end.
            if (this.getOwner() == entity) {
                this.setDeltaMovement(dirX * 0.5D, this.getRandom().nextFloat() * 0.9F, dirZ * 0.4D);
                this.playSound(MoreCreepsSounds.HUNCHBACK_THANKS.get(), 2.0F, this.getVoicePitch());
                return super.hurt(source, amount / 6.0F);
            } else if (amount > 0.0F && entity instanceof LivingEntity living) {
                this.setDeltaMovement(dirX * 0.5D, this.getRandom().nextFloat() * 0.3F, dirZ * 0.4D);
                this.playSound(MoreCreepsSounds.HUNCHBACK_HURT.get(), 2.0F, this.getVoicePitch());
                this.setTarget(living);
            }
        }
        // Also reached by damage with no source entity and by zero-damage hits from non-owners.
        return super.hurt(source, amount);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // Clears a skeleton target however it was set, for example by the HurtByTargetGoal after a
        // skeleton's stray hit.
        if (this.getTarget() instanceof HunchbackSkeleton) {
            this.setTarget(null);
        }
        // The countdown runs on about one call in ten. A fresh 250 therefore lasts about 2500
        // aiStep calls on average.
        if (isTame() && this.cakeTimer > 0 && this.getRandom().nextInt(10) == 0) {
            this.cakeTimer--;
            if (this.cakeTimer <= 0) {
                // When the timer reaches zero, the owner UUID is cleared and the timer is reseeded
                // to 300 to 999, so it is positive again.
                this.setOwnerUUID(null);
                this.cakeTimer = this.getRandom().nextInt(700) + 300;
            }
        }
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        // A tame hunchback is silent. An untamed one plays its cake sound on about one ambient
        // request in three.
        if (isTame()) {
            return null;
        }
        return this.getRandom().nextInt(3) == 0 ? MoreCreepsSounds.HUNCHBACK_CAKE.get() : null;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.HUNCHBACK_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.HUNCHBACK_DEATH.get();
    }

    @Override
    public SoundEvent getTameSound() {
        return MoreCreepsSounds.HUNCHBACK_THANKS.get();
    }

    @Override
    public int getExperienceReward() {
        return 3;
    }

    @Override
    public float getMaxSize() {
        return 5.0f;
    }

    @Override
    public float getMinSize() {
        return 0.5f;
    }

    @Override
    public float getScaleInterval() {
        return 0.2f;
    }

    @Override
    protected int getMaxTextures() {
        return 1;
    }

    @Override
    public String[] getTameNames() {
        return PetNameHelper.HUNCHBACK_NAMES;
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
