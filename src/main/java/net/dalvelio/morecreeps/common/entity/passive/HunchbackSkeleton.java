/*
 * HunchbackSkeleton is a short-lived pet summoned by a Hunchback. On the server each aiStep has a
 * one-in-two chance to lower timeLeft. As timeLeft falls, the synched SKIN_INDEX advances, and
 * that value is also the texture number clients render. At zero the entity is removed. It targets
 * nearby mobs other than hunchbacks, fellow skeletons and its owner, and canAttack also spares
 * anything sharing its owner. performRangedAttack builds and fires an arrow aimed at the target.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.dalvelio.morecreeps.common.entity.ai.FollowOwnerGoal;
import net.dalvelio.morecreeps.util.PetNameHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class HunchbackSkeleton extends CreepPet implements RangedAttackMob {
    /**
     * Starts at 1000. Because it drops on only half of the server aiStep calls, it lasts about
     * 2000 calls on average. It is stored under "TimeLeft".
     */
    private int timeLeft = 1000;

    /**
     * Synched to clients and stored under "SkinIndex". It starts at 1 and ages up to 5.
     */
    public static final EntityDataAccessor<Byte> SKIN_INDEX = SynchedEntityData.defineId(HunchbackSkeleton.class, EntityDataSerializers.BYTE);

    public HunchbackSkeleton(EntityType<? extends HunchbackSkeleton> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return PathfinderMob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 10.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.35D)
                .add(Attributes.ATTACK_DAMAGE, 2.0D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, true));
        this.goalSelector.addGoal(3, new FollowOwnerGoal(this, 1.0D, 6.0F, 2.0F, false));
        this.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.goalSelector.addGoal(5, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(5, new RandomLookAroundGoal(this));
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The predicate keeps any Mob except hunchbacks, skeletons and the owner, so animals
        // qualify too, while players, which are not Mobs, are never picked here. Both false flags
        // drop the sight and reachability requirements.
        this.targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Mob.class, 10, false, false, entity ->
                !(entity instanceof HunchbackSkeleton) && !(entity instanceof Hunchback) && entity != this.getOwner()));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(SKIN_INDEX, (byte) 1);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("TimeLeft", this.timeLeft);
        tag.putByte("SkinIndex", this.getEntityData().get(SKIN_INDEX));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A tag without "TimeLeft" reads 0, so the skeleton is removed on its next server aiStep.
        this.timeLeft = tag.getInt("TimeLeft");
        // Without a stored skin, the default of 1 remains.
        if (tag.contains("SkinIndex")) {
            this.getEntityData().set(SKIN_INDEX, tag.getByte("SkinIndex"));
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        // The timer is the server's. Clients see the skin through SKIN_INDEX and the removal
        // through the server.
        if (this.level().isClientSide()) {
            return;
        }
        // A coin flip on each call; the timer drops only on heads.
        boolean dropped = this.getRandom().nextInt(2) == 0;
        if (dropped) {
            this.timeLeft--;
        }
        // The skin advances once at each of 500, 400, 300 and 200, on the tick timeLeft drops to
        // it, and is capped at 5 from then on.
        if (dropped && this.timeLeft % 100 == 0 && this.timeLeft <= 500) {
            byte currentSkin = getSkinIndex();
            if (currentSkin < 5) {
                this.getEntityData().set(SKIN_INDEX, (byte) (currentSkin + 1));
            }
        }
        if (this.timeLeft <= 0) {
            this.spawnAnim();
            // discard removes the entity without the death path, so the death sound and drops are
            // skipped.
            this.discard();
        }
    }

    public byte getSkinIndex() {
        return this.getEntityData().get(SKIN_INDEX);
    }

    public void setSkinIndex(byte index) {
        this.getEntityData().set(SKIN_INDEX, index);
    }

    public int getTimeLeft() {
        return this.timeLeft;
    }

    public void setTimeLeft(int time) {
        this.timeLeft = time;
    }

    @Override
    public boolean canAttack(LivingEntity entity) {
        // An unowned skeleton has a null owner, so any OwnableEntity with a null owner also
        // matches and is spared.
        if (entity == this.getOwner()) {
            return false;
        }
        if (entity instanceof OwnableEntity ownable) {
            if (ownable.getOwner() == this.getOwner()) {
                return false;
            }
        }
        if (entity instanceof HunchbackSkeleton) {
            return false;
        }
        if (entity instanceof Hunchback) {
            return false;
        }
        return super.canAttack(entity);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.SKELETON_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.SKELETON_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.SKELETON_DEATH;
    }

    @Override
    public int getExperienceReward() {
        return 0;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float distanceFactor) {
        Arrow arrow = this.getArrow(distanceFactor);
        double dx = target.getX() - this.getX();
        // The arrow starts at the skeleton's feet and aims at a third of the target's height above
        // its base.
        double dy = target.getBoundingBox().minY + (target.getBbHeight() / 3.0F) - arrow.getY();
        double dz = target.getZ() - this.getZ();
        double horizontalDist = Mth.sqrt((float)(dx * dx + dz * dz));
        // Adds an upward lob of 0.2 times the horizontal distance, so a target 10 blocks away gets
        // +2 on Y. The spread is 14 minus 4 per difficulty id: 14, 10, 6 and 2 from peaceful to
        // hard.
        arrow.shoot(dx, dy + horizontalDist * 0.2D, dz, 1.6F, (float)(14 - this.level().getDifficulty().getId() * 4));
        // The pitch is 1 divided by a value between 0.8 and 1.2, giving about 0.83 to 1.25.
        this.playSound(SoundEvents.SKELETON_SHOOT, 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
        this.level().addFreshEntity(arrow);
    }

    protected Arrow getArrow(float pullProgress) {
        ItemStack arrowStack = this.createArrowStack();
        Arrow arrow = new Arrow(this.level(), this.getX(), this.getY(), this.getZ(), arrowStack, null);
        arrow.setOwner(this);
        // The distance factor is used directly as base damage, so a factor of 1.0 gives base
        // damage 1.0.
        arrow.setBaseDamage(pullProgress);
        return arrow;
    }

    protected ItemStack createArrowStack() {
        return new ItemStack(Items.ARROW);
    }

    @Override
    public SoundEvent getTameSound() {
        return SoundEvents.SKELETON_AMBIENT;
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
        return 5;
    }

    @Override
    public String[] getTameNames() {
        return PetNameHelper.HUNCHBACK_NAMES;
    }

    @Override
    public int getTextureNumber() {
        // Equals the skin index, so it runs 1 to 5 as the skeleton ages.
        return this.getSkinIndex();
    }
}
