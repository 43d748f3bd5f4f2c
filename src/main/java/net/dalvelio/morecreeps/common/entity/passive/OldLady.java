/*
 * Defines a mob that seeks out slot machines, sits in them, and can be picked up and carried by a
 * player. Unless she is lucky, each server tick advances an age counter, and once it passes the
 * limit a synced dead flag is set. The lucky and dead flags are synced to clients and saved with
 * the age counter, so they survive a reload. Interaction either makes her lucky with a dress item
 * or mounts her on an empty-handed player. The riding overrides play pick-up and put-down sounds
 * for any vehicle except a slot machine.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import java.util.List;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class OldLady extends CreepBase {
    private static final EntityDataAccessor<Boolean> LUCKY = SynchedEntityData.defineId(OldLady.class, EntityDataSerializers.BOOLEAN);
    private static final EntityDataAccessor<Boolean> DEAD = SynchedEntityData.defineId(OldLady.class, EntityDataSerializers.BOOLEAN);
    /**
     * Counts server ticks while she is not lucky. It is saved under "Age".
     */
    private int age;

    public OldLady(EntityType<? extends PathfinderMob> type, Level world) {
        super(type, world);
    }

    /**
     * Starts from the standard monster attributes and sets health to 15 and base speed to 0.15.
     * The 1.5 used when walking to a machine multiplies this base, giving 0.15 × 1.5 = 0.225.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 15.0)
                .add(Attributes.MOVEMENT_SPEED, 0.15);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The parent's entries must be defined first. Both flags start false, so a new lady is
        // neither lucky nor dead.
        super.defineSynchedData(builder);
        builder.define(LUCKY, false);
        builder.define(DEAD, false);
    }

    public boolean isLadyDead() {
        return this.getEntityData().get(DEAD);
    }

    public boolean isLucky() {
        return this.getEntityData().get(LUCKY);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putBoolean("IsDead", this.isLadyDead());
        nbt.putBoolean("Lucky", this.isLucky());
        nbt.putInt("Age", this.age);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // Keys missing from older saves read as false and 0, which matches a fresh entity.
        this.getEntityData().set(DEAD, nbt.getBoolean("IsDead"));
        this.getEntityData().set(LUCKY, nbt.getBoolean("Lucky"));
        this.age = nbt.getInt("Age");
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        // While seated in a machine she keeps facing it.
        if(this.getVehicle() instanceof SlotMachine machine) {
            this.getLookControl().setLookAt(machine, 10.0f, 0.0f);
        }

        // an unlucky lady only ages until she dies; a lucky one stops ageing
        if(!this.isLucky() && (this.age++ > 55000) && !this.isLadyDead()) {
            this.getEntityData().set(DEAD, true);
        }

        // look for nearby slot machines
        if((this.tickCount % 100) == 0 && !this.isPassenger()) {
            // This runs every 100 ticks, also while a lucky lady's age stands still. She walks at
            // speed 1.5 toward the first empty machine in view within 10 blocks.
            List<SlotMachine> list = this.level().getEntitiesOfClass(SlotMachine.class, this.getBoundingBox().inflate(10.0D));
            if(!list.isEmpty()) {
                for(SlotMachine machine : list) {
                    if(this.hasLineOfSight(machine) && machine.getPassengers().isEmpty()) {
                        this.getMoveControl().setWantedPosition(machine.getX(), machine.getY(), machine.getZ(), 1.5D);
                        this.getLookControl().setLookAt(machine, 10.0f, 0.0f);
                        break;
                    }
                }
            }
        }

        // sit down (ha ha ha!) at a nearby slot machine
        List<SlotMachine> list = this.level().getEntitiesOfClass(SlotMachine.class, this.getBoundingBox().inflate(2.0D));
        if(!list.isEmpty() && !this.isPassenger()) {
            for(SlotMachine machine : list) {
                if(machine.getPassengers().isEmpty()) {
                    this.startRiding(machine);
                    break;
                }
            }
        }
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec3d, InteractionHand hand) {
        // if the lady is not dead, and not lucky, and the player is giving her a lucky dress
        if(!this.isLadyDead() && !this.isLucky() && player.getItemInHand(hand).is(MoreCreepsItems.LUCKY_DRESS.get())) {
            this.getEntityData().set(LUCKY, true);
            // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so the hand
            // swings only client-side.
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        // An empty hand is required, and the player must not already carry a passenger, such as
        // another lady.
        if(player.getItemInHand(hand).isEmpty() && !player.isVehicle()) {
            // the player can't carry her while riding something
            if(player.isPassenger()) {
                player.sendSystemMessage(Component.translatable("message.morecreeps.old_lady.stop_riding"));
                return InteractionResult.PASS;
            }
            this.startRiding(player);
            player.displayClientMessage(Component.translatable("message.morecreeps.entity.dismount"), true);
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.interactAt(player, vec3d, hand);
    }

    @Override
    public boolean startRiding(Entity entity) {
        // The sound plays only when mounting actually succeeded. Slot machines stay silent because
        // they are reached through the automatic sit-down.
        boolean result = super.startRiding(entity);
        if(result) {
            if(!(entity instanceof SlotMachine)) {
                this.playSound(MoreCreepsSounds.OLD_LADY_PICK_UP.get(), this.getSoundVolume(), this.getVoicePitch());
            }
        }
        return result;
    }

    @Override
    public void stopRiding() {
        // The vehicle is inspected before the parent call because that call clears it, and the
        // put-down sound would then never play.
        if(this.getVehicle() != null) {
            if(!(this.getVehicle() instanceof SlotMachine)) {
                this.playSound(MoreCreepsSounds.OLD_LADY_PUT_DOWN.get(), this.getSoundVolume(), this.getVoicePitch());
            }
        }
        super.stopRiding();
    }

    @Nullable
    @Override
    protected SoundEvent getAmbientSound() {
        // She stays quiet while carried or seated in a machine.
        return this.isPassenger() ? null : MoreCreepsSounds.OLD_LADY_AMBIENT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.OLD_LADY_HURT.get();
    }

    @Nullable
    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.OLD_LADY_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        // Killing her gives no experience.
        return 0;
    }
}
