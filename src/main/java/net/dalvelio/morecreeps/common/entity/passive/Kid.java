/*
 * Kid is a mob that spawns holding a lolly, with a spawn rule that sometimes refuses to spawn near
 * another Kid. A player with an empty hand can pick it up and carry it, unless the Kid is
 * targeting a player. While it rides anything other than a Lolliman, a synched countdown throttles
 * a search for a nearby Lolliman to every 60 aiStep calls. Its sounds change with snow or ice
 * underfoot, with riding, and with its fixed scale of 0.5.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import java.util.List;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Kid extends CreepBase {

    /**
     * Counts down once per aiStep to space out the Lolliman searches. It is synched and never goes
     * below 0.
     */
    private static final EntityDataAccessor<Integer> CHECK_TIMER = SynchedEntityData.defineId(Kid.class, EntityDataSerializers.INT);

    public Kid(EntityType<? extends Kid> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 25.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(CHECK_TIMER, 0);
    }

    public static boolean checkSpawnRules(EntityType<Kid> entityType, ServerLevelAccessor level,
                                          MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        if (!CreepBase.checkMobSpawnRules(entityType, level, spawnType, pos, random)) {
            return false;
        }
        // Three in four attempts skip the crowding check. The rest need no Kid within the 1-block
        // box around pos grown by 65, a cube 131 blocks across.
        if (random.nextInt(4) != 0) {
            return true;
        }

        AABB searchArea = new AABB(pos).inflate(65.0);
        List<Kid> nearbyKids = level.getLevel().getEntitiesOfClass(Kid.class, searchArea);
        return nearbyKids.size() < 1;
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficultyInstance) {
        // Ignores difficulty and always equips the lolly.
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(MoreCreepsItems.LOLLY.get()));
    }

    @Override
    public void aiStep() {
        super.aiStep();

        if (this.getEntityData().get(CHECK_TIMER) > 0) {
            this.getEntityData().set(CHECK_TIMER, this.getEntityData().get(CHECK_TIMER) - 1);
        }

        // Riding a Lolliman, or not riding at all, skips the search. Otherwise the timer is reset
        // before searching, so the next search comes at least 60 calls later.
        if (this.isPassenger() && !(this.getVehicle() instanceof Lolliman) && this.getEntityData().get(CHECK_TIMER) < 1) {
            this.getEntityData().set(CHECK_TIMER, 60);
            List<Lolliman> lollimans = this.level().getEntitiesOfClass(Lolliman.class, this.getBoundingBox().inflate(8.0));
            // Finding a Lolliman only plays a sound; it does not change what the Kid rides.
            if (!lollimans.isEmpty()) {
                this.playSound(MoreCreepsSounds.KID_FOUND.get(), this.getSoundVolume(), this.getVoicePitch());
            }
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        if (this.getTarget() instanceof Player) {
            return null;
        }
        // On about one call in five, the Kid checks for snow or ice in the block below its feet,
        // or snow at its feet. If none is found, it falls back to the riding or normal sound.
        if (this.getRandom().nextInt(5) == 0) {
            int x = Mth.floor(this.getX());
            int y = Mth.floor(this.getBoundingBox().minY);
            int z = Mth.floor(this.getZ());
            BlockState block = this.level().getBlockState(new BlockPos(x, y - 1, z));
            if (block.is(BlockTags.SNOW) || block.is(BlockTags.ICE) ||
                    this.level().getBlockState(new BlockPos(x, y, z)).is(BlockTags.SNOW)) {
                return MoreCreepsSounds.KID_COLD.get();
            }
        }
        if (this.isPassenger()) {
            return MoreCreepsSounds.KID_RIDE.get();
        }
        return MoreCreepsSounds.KID_AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.KID_HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.KID_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 0;
    }

    @Override
    protected boolean canRide(Entity entity) {
        // The refusal sound plays each time this is asked, including from the interactAt check.
        if (this.getTarget() instanceof Player) {
            this.playSound(MoreCreepsSounds.KID_NO_PICKUP.get(), this.getSoundVolume(), this.getVoicePitch());
            return false;
        }
        return super.canRide(entity);
    }

    @Override
    public void stopRiding() {
        // The unmount sound plays only when there is a vehicle to leave.
        if (this.getVehicle() != null) {
            this.playSound(MoreCreepsSounds.KID_UNMOUNT.get(), this.getSoundVolume(), this.getVoicePitch());
        }
        super.stopRiding();
    }

    @Override
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {
        // Needs an empty hand, permission to ride, and not already riding this player. Success is
        // returned even if startRiding fails, so the interaction is consumed.
        if (player.getItemInHand(hand).isEmpty() && canRide(player) && this.getVehicle() != player) {
            if (this.startRiding(player)) {
                this.playSound(MoreCreepsSounds.KID_MOUNT.get(), this.getSoundVolume(), this.getVoicePitch());
                player.displayClientMessage(Component.translatable("message.morecreeps.entity.dismount"), true);
            }
            return InteractionResult.sidedSuccess(this.level().isClientSide());
        }
        return super.interactAt(player, vec, hand);
    }

    @Override
    public float getVoicePitch() {
        // With scale fixed at 0.5 the factor is 0.1, so a random difference in (-1, 1) gives a
        // pitch of 1.0 plus or minus 0.02.
        return (this.getRandom().nextFloat() - this.getRandom().nextFloat()) * 0.2F * (0.6F - this.getScale()) + 1.0F;
    }

    @Override
    public float getMinSize() {
        return 0.25f;
    }

    @Override
    public float getMaxSize() {
        return 5.0f;
    }

    @Override
    public float getScaleInterval() {
        return 0.15f;
    }

    @Override
    public float getScale() {
        // Always 0.5, whatever the size bounds above allow.
        return 0.5F;
    }
}
