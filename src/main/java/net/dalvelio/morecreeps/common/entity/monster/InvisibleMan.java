package net.dalvelio.morecreeps.common.entity.monster;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * A bandaged man who keeps to himself until someone hits him. Then he gets angry, draws a stick and
 * chases his attacker, until the fight is over or, after 15 to 30 seconds, he forgets it.
 */
public class InvisibleMan extends CreepBase {

    /**
     * Synced, since the renderer draws the angry face.
     */
    private static final EntityDataAccessor<Boolean> ANGRY = SynchedEntityData.defineId(InvisibleMan.class, EntityDataSerializers.BOOLEAN);

    /**
     * Ticks of anger left, counted on the server only.
     */
    private int angerTime;

    public InvisibleMan(EntityType<? extends InvisibleMan> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 20.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(ANGRY, false);
    }

    public boolean isAngry() {
        return this.getEntityData().get(ANGRY);
    }

    /**
     * He is angry exactly while he has a target, which only the hurt-by-target goal gives him.
     * Each new target restarts the anger time.
     */
    @Override
    public void setTarget(@Nullable LivingEntity target) {
        super.setTarget(target);
        if (this.level().isClientSide()) {
            return;
        }
        boolean angry = target != null;
        if (angry) {
            this.angerTime = this.getRandom().nextInt(300) + 300;
        }
        if (angry != this.isAngry()) {
            this.getEntityData().set(ANGRY, angry);
            this.playSound(angry ? MoreCreepsSounds.INVISIBLE_MAN_ANGRY.get() : MoreCreepsSounds.INVISIBLE_MAN_FORGET_IT.get(), this.getSoundVolume(), this.getVoicePitch());
            this.setItemSlot(EquipmentSlot.MAINHAND, angry ? new ItemStack(Items.STICK) : ItemStack.EMPTY);
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!this.level().isClientSide() && this.isAngry() && --this.angerTime <= 0) {
            this.setTarget(null);
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return this.isAngry() ? MoreCreepsSounds.INVISIBLE_MAN_ANGRY.get() : MoreCreepsSounds.INVISIBLE_MAN_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.INVISIBLE_MAN_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.INVISIBLE_MAN_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 3;
    }
}
