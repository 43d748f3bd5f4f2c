package net.dalvelio.morecreeps.common.entity.misc;

import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A doghouse, six of which stand in Hotdog Heaven. An owner carrying a pet clicks it with an empty
 * hand to put the pet inside, where it sits and stays; another empty-handed click lets it out. It
 * holds one pet at a time and nothing else.
 */
public class Doghouse extends Entity {

    public Doghouse(EntityType<? extends Doghouse> type, Level level) {
        super(type, level);
        this.blocksBuilding = true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        if (!player.getItemInHand(hand).isEmpty()) {
            return InteractionResult.PASS;
        }
        if (player.getFirstPassenger() instanceof CreepPet pet && !this.isVehicle()) {
            if (!this.level().isClientSide()) {
                pet.startRiding(this, true);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        if (this.getFirstPassenger() instanceof CreepPet pet && pet.getOwner() == player) {
            if (!this.level().isClientSide()) {
                pet.stopRiding();
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return InteractionResult.PASS;
    }

    @Override
    protected boolean canAddPassenger(Entity passenger) {
        return passenger instanceof CreepPet && !this.isVehicle();
    }

    @Override
    public void positionRider(Entity passenger, MoveFunction callback) {
        super.positionRider(passenger, callback);
        // The pet sits on the floor inside, not on the roof.
        callback.accept(passenger, this.getX(), this.getY(), this.getZ());
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        // Out of the door, two blocks in front of the doghouse.
        float yaw = this.getYRot() * Mth.DEG_TO_RAD;
        return new Vec3(this.getX() - Mth.sin(yaw) * 2.0D, this.getY(), this.getZ() + Mth.cos(yaw) * 2.0D);
    }
}
