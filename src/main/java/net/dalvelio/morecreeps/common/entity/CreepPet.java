package net.dalvelio.morecreeps.common.entity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.common.init.MoreCreepsAdvancements;
import net.dalvelio.morecreeps.common.network.OpenNamePetScreenPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * A creep that can belong to an owner. The owner may be a player or another mob, as with the
 * skeletons a Hunchback summons. A pet is tame exactly while it has an owner, so clearing the
 * owner sets it free.
 */
public abstract class CreepPet extends CreepBase implements OwnableEntity {
    private static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = SynchedEntityData.defineId(CreepPet.class, EntityDataSerializers.OPTIONAL_UUID);
    /**
     * 0 until the server picks 1 to getMaxTextures(), so the picked value always differs from the
     * default and is sent to clients.
     */
    private static final EntityDataAccessor<Integer> TEXTURE_NUMBER = SynchedEntityData.defineId(CreepPet.class, EntityDataSerializers.INT);

    protected CreepPet(EntityType<? extends CreepPet> type, Level level) {
        super(type, level);
        if (level != null && !level.isClientSide()) {
            this.getEntityData().set(TEXTURE_NUMBER, this.getRandom().nextInt(this.getMaxTextures()) + 1);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(OWNER_UUID, Optional.empty());
        builder.define(TEXTURE_NUMBER, 0);
    }

    public abstract SoundEvent getTameSound();

    /**
     * Names a freshly tamed pet picks from.
     */
    public abstract String[] getTameNames();

    protected abstract int getMaxTextures();

    public int getTextureNumber() {
        return this.getEntityData().get(TEXTURE_NUMBER);
    }

    public boolean isTame() {
        return this.getOwnerUUID() != null;
    }

    @Override
    @Nullable
    public UUID getOwnerUUID() {
        return this.getEntityData().get(OWNER_UUID).orElse(null);
    }

    /**
     * Null frees the pet.
     */
    public void setOwnerUUID(@Nullable UUID uuid) {
        this.getEntityData().set(OWNER_UUID, Optional.ofNullable(uuid));
    }

    /**
     * Finds the owner among all loaded entities on the server, so mob owners are found too. The
     * client only knows players by UUID.
     */
    @Override
    @Nullable
    public LivingEntity getOwner() {
        UUID uuid = this.getOwnerUUID();
        if (uuid == null) {
            return null;
        }
        if (this.level() instanceof ServerLevel serverLevel) {
            return serverLevel.getEntity(uuid) instanceof LivingEntity living ? living : null;
        }
        return this.level().getPlayerByUUID(uuid);
    }

    /**
     * Gives the pet to its owner, with a random name unless it already has one. A player owner
     * also gets the tame advancement and the screen to rename the pet. Runs on the server only;
     * the owner reaches clients through synced data.
     */
    public void tame(LivingEntity owner) {
        if (this.level().isClientSide()) {
            return;
        }
        this.setOwnerUUID(owner.getUUID());
        this.setPersistenceRequired();
        this.setTarget(null);
        String[] names = this.getTameNames();
        if (!this.hasCustomName() && names.length > 0) {
            this.setCustomName(Component.literal(names[this.getRandom().nextInt(names.length)]));
        }
        this.playSound(this.getTameSound(), this.getSoundVolume(), this.getVoicePitch());
        if (owner instanceof ServerPlayer player) {
            MoreCreepsAdvancements.TAME_PET.get().trigger(player, this.getType());
            // Only commandable pets can be renamed, so only they get the naming screen.
            if (this instanceof CommandableCreepPet) {
                PacketDistributor.sendToPlayer(player, new OpenNamePetScreenPacket(this.getId()));
            }
        }
    }

    /**
     * Whether FollowOwnerGoal may walk the pet to its owner.
     */
    public boolean isFollowingOwner() {
        return this.isTame();
    }

    @Override
    public boolean canAttack(LivingEntity target) {
        // A pet never turns on its owner or on pets of the same owner.
        if (this.isTame()) {
            LivingEntity owner = this.getOwner();
            if (target == owner || target instanceof OwnableEntity ownable && ownable.getOwnerUUID() != null && ownable.getOwnerUUID().equals(this.getOwnerUUID())) {
                return false;
            }
        }
        return super.canAttack(target);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        if (this.getOwnerUUID() != null) {
            tag.putUUID("Owner", this.getOwnerUUID());
        }
        tag.putInt("TextureNumber", this.getEntityData().get(TEXTURE_NUMBER));
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.setOwnerUUID(tag.hasUUID("Owner") ? tag.getUUID("Owner") : null);
        // A tag without the key keeps the number picked on creation.
        if (tag.getInt("TextureNumber") > 0) {
            this.getEntityData().set(TEXTURE_NUMBER, tag.getInt("TextureNumber"));
        }
    }
}
