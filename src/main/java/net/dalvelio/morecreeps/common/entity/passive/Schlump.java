/*
 * A stationary, owned mob that judges whether its surroundings make a suitable house and, while it
 * lives, drops item rewards beside its owner. Each 52-tick step in tick() raises the synced age,
 * grows the scale a little and rolls for giveReward, which runs the house check again first. The
 * house check is shared by spawn, reward and the delayed death path: a failure sets deathTicker to
 * 200, and when that countdown ends the check runs once more with gonnaDie true and kills the
 * entity if it still fails. Owner and age are kept in synced entity data and saved to NBT.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.OldUsersConverter;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.fluids.FluidType;

import org.jetbrains.annotations.Nullable;

/**
 * Has no AI goals, zero movement speed and full knockback resistance, and its push, knockback,
 * fluid and riding hooks do nothing, so nothing in this class moves it from where it was placed.
 */
public class Schlump extends CreepBase implements OwnableEntity {

    /**
     * Synced owner id; an empty Optional means no owner, which getOwnerUUID turns into null.
     */
    protected static final EntityDataAccessor<Optional<UUID>> OWNER_ID = SynchedEntityData.defineId(Schlump.class,
            EntityDataSerializers.OPTIONAL_UUID);

    // grows by one every ~50 ticks; drives size, reward odds and lifetime
    private static final EntityDataAccessor<Integer> AGE = SynchedEntityData.defineId(Schlump.class,
            EntityDataSerializers.INT);

    /**
     * Counts ticks between age steps; it is reset to 0 once its pre-increment value exceeds 50, so
     * a step happens every 52 ticks.
     */
    private int ageTicker;
    /**
     * Countdown to the final house check; zero means no check is pending.
     */
    private int deathTicker;

    public Schlump(EntityType<? extends Schlump> type, Level world) {
        super(type, world);
    }

    /**
     * Movement speed 0 and knockback resistance 1.0 keep the entity in place; health is 10.
     */
    public static AttributeSupplier.Builder registerAttributes() {
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(AGE, 0);
        builder.define(OWNER_ID, Optional.empty());
    }

    protected void registerGoals() {

    }

    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor world, DifficultyInstance difficulty,
                                        MobSpawnType spawnReason, @Nullable SpawnGroupData entityData) {
        // A failed check at spawn does not kill at once; it starts the 200-tick grace countdown
        // handled in tick().
        if (isHouseInvalid(false))
            deathTicker = 200;
        return entityData;
    }

    public void tick() {

        super.tick();

        noCulling = true;

        // Post-increment means the body runs when ageTicker was 51, i.e. on the 52nd tick of each
        // cycle.
        if (ageTicker++ > 50) {
            ageTicker = 0;

            // Age is capped at 22000, but the kill below fires as soon as it passes 20000.
            if (getAge() < 22000)
                setAge(getAge() + 1);

            if (getAge() > 20000) {
                kill();
            }

            // grow slowly as they age
            if (getScale() < 3.5f) {
                // At 0.001 per step the scale reaches the 3.5 ceiling only after thousands of
                // steps; hurt() takes 0.5 off at a time.
                setScale(getScale() + 0.001f);
            }

            // Integer division makes chance step every 100 age: age 1000 gives 20, a 1 in 180
            // roll; from age 7500 on it stays capped at 150, a 1 in 50 roll.
            int chance = (getAge() / 100) * 2;
            if (chance > 150)
                chance = 150;

            // reward odds rise with age
            if (getAge() > 200 && getRandom().nextInt(200 - chance) == 0) {
                giveReward();
            }
        }

        // death is delayed 10 seconds, then the house is checked again
        if (deathTicker > 0) {
            deathTicker--;
            // Only runs when the countdown reaches zero on this tick; a reward attempt that fails
            // the check meanwhile resets it to 200.
            if (deathTicker <= 0 && isHouseInvalid(true)) {
                kill();
            }
        }

        if (getAge() >= 6000 && getOwner() instanceof ServerPlayer player) {
        }
    }

    /**
     * Together with removeWhenFarAway returning false, the entity is never despawned for being far
     * from players.
     */
    public boolean isPersistenceRequired() {
        return true;
    }

    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public int getAmbientSoundInterval() {
        return 300;
    }

    protected SoundEvent getAmbientSound() {
        return MoreCreepsSounds.SCHLUMP_AMBIENT.get();
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return MoreCreepsSounds.SCHLUMP_HURT.get();
    }

    protected SoundEvent getDeathSound() {
        return MoreCreepsSounds.SCHLUMP_DEATH.get();
    }

    @Override
    public int getExperienceReward() {
        return 0;
    }

    public boolean hurt(DamageSource pSource, float pAmount) {
        boolean damaged = super.hurt(pSource, pAmount);
        if (damaged) {
            // taking damage sets the age back and shrinks the schlump
            setAge(Math.max(getAge() - 1000, 0));
            setScale(getScale() - 0.5f);
        }
        return damaged;
    }

    // too many dropped items nearby suppresses further rewards
    private boolean checkItems() {

        // Counts item entities in the bounding box grown by 6 blocks each way; more than 25 blocks
        // a reward.
        List<ItemEntity> items = level()
                .getEntitiesOfClass(ItemEntity.class,
                        getBoundingBox().inflate(6D));
        return items.size() > 25;
    }

    public int getAge() {
        return getEntityData().get(AGE);
    }

    public void setAge(int value) {
        getEntityData().set(AGE, value);
    }

    /**
     * Runs checks in a fixed order (another schlump, open sky, light, free space, furnishing
     * score) and returns true at the first failure after playing that failure's sound. The owner
     * gets a chat message only on the server, only when the owner is resolved, and only when
     * gonnaDie is false, so the final check before death is silent apart from sounds and the fixed
     * message.
     */
    private boolean isHouseInvalid(boolean gonnaDie) {
        int x, y, z;

        Entity owner = getOwner();

        // validate that there aren't other schlump nearby
        List<Schlump> schlumps = level().getEntitiesOfClass(Schlump.class
                , getBoundingBox().inflate(32D));
        // Drops this entity itself from the results so only other schlumps within 32 blocks count.
        schlumps.removeIf(schlump -> schlump.getUUID() == getUUID());

        if (!schlumps.isEmpty()) {
            if (owner != null && !level().isClientSide() && !gonnaDie)
                owner.sendSystemMessage(Component.translatable("message.morecreeps.schlump.overload"));

            playSound(MoreCreepsSounds.SCHLUMP_OVERLOAD.get(), getSoundVolume(), 1.0f);

            return true;
        }

        // The position is taken at the bottom of the bounding box so the sky and light tests use
        // the block the entity stands in.
        BlockPos blockPos = new BlockPos(Mth.floor(getX()),
                Mth.floor(getBoundingBox().minY),
                Mth.floor(getZ()));
        // can see sky?
        if (level().canSeeSky(blockPos)) {

            if (owner != null && !level().isClientSide() && !gonnaDie)
                owner.sendSystemMessage(Component.translatable("message.morecreeps.schlump.indoors"));

            playSound(MoreCreepsSounds.SCHLUMP_INDOORS.get(), getSoundVolume(), 1.0f);

            return true;
        }
        // light level too high?
        if (level().getMaxLocalRawBrightness(blockPos) > 11) {

            if (owner != null && !level().isClientSide() && !gonnaDie)
                owner.sendSystemMessage(Component.translatable("message.morecreeps.schlump.bright"));

            playSound(MoreCreepsSounds.SCHLUMP_BRIGHT.get(), getSoundVolume(), 1.0f);

            return true;
        }
        // enough open space?
        int airBlocks = 0;
        // Samples a 4 by 4 footprint (offsets -2 to 1) over 5 layers upward, 80 cells in all, and
        // needs at least 60 of them to be air.
        for (x = -2; x < 2; x++) {
            for (z = -2; z < 2; z++) {
                for (y = 0; y < 5; y++) {
                    BlockPos pos = BlockPos.containing(getX() + x, getY() + y, getZ() + z);
                    if (level().getBlockState(pos).isAir()) {
                        airBlocks++;
                    }
                }
            }
        }
        if (airBlocks < 60) {

            if (owner != null && !level().isClientSide() && !gonnaDie)
                owner.sendSystemMessage(Component.translatable("message.morecreeps.schlump.room"));

            playSound(MoreCreepsSounds.SCHLUMP_ROOM.get(), getSoundVolume(), 1.0f);

            return true;
        }
        int score = 0;
        // Scans a 10 by 10 by 10 cube (offsets -5 to 4) around the entity; the else-if chain
        // scores each block once, by its first matching kind.
        for (x = -5; x < 5; x++) {
            for (z = -5; z < 5; z++) {
                for (y = -5; y < 5; y++) {
                    BlockPos pos = BlockPos.containing(getX() + x, getY() + y, getZ() + z);
                    BlockState block = level().getBlockState(pos);

                    if (block.is(BlockTags.WOODEN_DOORS)) score += 10;
                    else if (block.is(Blocks.IRON_DOOR)) score += 20;
                    else if (block.is(Tags.Blocks.GLASS_BLOCKS)) score += 5;
                    else if (block.is(Blocks.CHEST)) score += 15;
                    else if (block.is(BlockTags.BEDS)) score += 20;
                    else if (block.is(Blocks.BOOKSHELF)) score += 15;
                    else if (block.is(Blocks.BRICKS)) score += 3;
                    else if (block.is(BlockTags.PLANKS)) score += 3;
                    else if (block.is(BlockTags.WOOL)) score += 2;
                    else if (block.is(Blocks.CAKE)) score += 10;
                    else if (block.is(Blocks.FURNACE)) score += 15;
                    else if (block.is(Blocks.BLAST_FURNACE)) score += 10;
                    else if (block.is(BlockTags.FLOWERS)) score += 5;
                    else if (block.is(Blocks.CRAFTING_TABLE)) score += 10;
                }
            }
        }
        // The score must exceed 275: sixty planks (180), one bed whose two halves score 20 each
        // (40), a chest, a furnace and a bookshelf (45) and a crafting table (10) reach exactly
        // 275 and still fail.
        if (score > 275) {
            // The ok message is given only while the schlump is very young, which in practice
            // means around spawn time.
            if (getAge() < 10) {

                if (owner != null && !level().isClientSide() && !gonnaDie)
                    owner.sendSystemMessage(Component.translatable("message.morecreeps.schlump.ok"));

                playSound(MoreCreepsSounds.SCHLUMP_OK.get(), getSoundVolume(), 1.0f);
            }

            // When this check follows a countdown and passes, the owner is told the house was
            // fixed and the entity survives.
            if (owner != null && !level().isClientSide() && gonnaDie) {
                owner.sendSystemMessage(Component.translatable("message.morecreeps.schlump.fixed"));
            }

            return false;
        }

        if (owner != null && !level().isClientSide() && !gonnaDie) {
            owner.sendSystemMessage(Component.translatable("message.morecreeps.schlump.bad_location"));
        }

        playSound(MoreCreepsSounds.SCHLUMP_SUCKS.get(), getSoundVolume(), 1.0f);

        return true;
    }

    /**
     * Re-checks the house first; on failure it restarts the death countdown instead of rewarding.
     * Items are only created on the server and only while the owner resolves to a player in this
     * level.
     */
    private void giveReward() {

        // rewards list:
        // money, evil eggs, lolly, bread wheat apple porkchop iron-ingot coal
        // cod, cooked-cod, melon-seeds, diamond, gold-ingot

        LivingEntity owner = getOwner();

        if (isHouseInvalid(false))
            deathTicker = 200;
        else {

            if (!checkItems()) {

                playSound(MoreCreepsSounds.SCHLUMP_REWARD.get(), getSoundVolume(), getVoicePitch());

                if (owner != null) {
                    if (!level().isClientSide()) {
                        if (owner instanceof Player player) {
                        }
                        // Draws 1 to age/100, capped at 42. At age 1500 the range is 1 to 15, and
                        // 6 to 10 fall to the default small money stack; at age 10000, 59 of the
                        // 100 values map to 42 and give the largest money stack.
                        int rewardIndex = getRandom().nextInt(getAge() / 100) + 1;
                        if (rewardIndex > 42)
                            rewardIndex = 42;
                        ItemStack reward = switch (rewardIndex) {
                            case 1, 18 -> new ItemStack(MoreCreepsItems.LOLLY.get(), getRandom().nextInt(2) + 1);
                            case 2, 3, 4, 5 -> new ItemStack(Items.WHEAT, 1);
                            case 11, 12, 13, 14 -> new ItemStack(Items.BREAD, 1);
                            case 15, 16, 17 -> new ItemStack(MoreCreepsItems.MONEY.get(), getRandom().nextInt(4) + 1);
                            case 19, 20 -> new ItemStack(Items.APPLE, 1);
                            case 21, 25, 26 -> new ItemStack(Items.PORKCHOP, 1);
                            case 22, 23 -> new ItemStack(Items.COAL, 1);
                            case 24 -> new ItemStack(Items.MELON_SEEDS, 1);
                            case 27 -> new ItemStack(Items.IRON_INGOT, 1);
                            case 28 -> new ItemStack(Items.COD, 1);
                            case 29 -> new ItemStack(MoreCreepsItems.EVIL_EGG.get(), getRandom().nextInt(5) + 1);
                            case 30 -> new ItemStack(Items.COOKED_COD, 1);
                            case 36 -> new ItemStack(MoreCreepsItems.MONEY.get(), getRandom().nextInt(24) + 1);
                            case 39 -> new ItemStack(Items.GOLD_INGOT, 1);
                            case 40 -> new ItemStack(Items.DIAMOND, 1);
                            case 42 -> new ItemStack(MoreCreepsItems.MONEY.get(), getRandom().nextInt(49) + 1);
                            default -> new ItemStack(MoreCreepsItems.MONEY.get(), getRandom().nextInt(3) + 1);
                        };

                        if (!reward.isEmpty()) {
                            // The drop lands half a block from the owner along the schlump's
                            // facing, at the schlump's height.
                            double dirX = -Mth.sin(getYRot() * Mth.DEG_TO_RAD);
                            double dirZ = Mth.cos(getYRot() * Mth.DEG_TO_RAD);
                            ItemEntity itemEntity = new ItemEntity(level(), owner.getX() + dirX * 0.5,
                                    getY(), owner.getZ() + dirZ * 0.5, reward);

                            // Puts the item at the same spot passed to the constructor, half a
                            // block from the owner. At yaw 0 the direction is (0, 1), so the item
                            // lands half a block toward +Z.
                            itemEntity.setPos(owner.getX() + dirX * 0.5, getY(), owner.getZ() + dirZ * 0.5);

                            // Adds a random horizontal nudge between -0.15 and 0.15 on each axis
                            // so repeated drops scatter a little.
                            itemEntity.setDeltaMovement(itemEntity.getDeltaMovement()
                                    .add((getRandom().nextFloat() - getRandom().nextFloat()) * 0.15F,
                                            0.0D, (getRandom().nextFloat() - getRandom().nextFloat()) * 0.15F));

                            level().addFreshEntity(itemEntity);

                        }
                    }
                }
            }
        }
    }

    /**
     * Only an empty baby jar does anything special; other items go to the parent handler.
     */
    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) {

        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(MoreCreepsItems.EMPTY_BABY_JAR.get())) {
            // Scale above 0.5 is too big to bottle; since hurt() removes 0.5 scale per hit, damage
            // can bring a grown schlump under the limit.
            if (getScale() > 0.5f) {
                if (!level().isClientSide()) {
                    player.sendSystemMessage(Component.translatable("message.morecreeps.schlump.too_big"));
                    playSound(MoreCreepsSounds.SCHLUMP_BIG.get(), getSoundVolume(), 1.0f);
                }
                return InteractionResult.PASS;
            } else {
                // Removes the entity and swaps one empty jar for a full one; createFilledResult
                // shrinks the held stack and returns the full jar for the hand or adds it to the
                // inventory.
                discard();
                player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(MoreCreepsItems.FULL_BABY_JAR.get())));
                return InteractionResult.sidedSuccess(level().isClientSide());
            }
        } else {
            return super.interactAt(player, vec, hand);
        }
    }

    /**
     * Age is stored under Age and the owner under Owner as a UUID, written only when an owner is
     * set.
     */
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
        compound.putInt("Age", getAge());
        if (getOwnerUUID() != null) {
            compound.putUUID("Owner", getOwnerUUID());
        }
    }

    public void readAdditionalSaveData(CompoundTag compound) {

        super.readAdditionalSaveData(compound);
        setAge(compound.getInt("Age"));
        UUID ownerUUID;

        // A tag without a UUID owner is read as a player name and converted to a UUID;
        // requireNonNull makes this path throw when no server is available.
        if (compound.hasUUID("Owner")) {
            ownerUUID = compound.getUUID("Owner");
        } else {
            String playerName = compound.getString("Owner");
            ownerUUID = OldUsersConverter.convertMobOwnerIfNecessary(Objects.requireNonNull(getServer()), playerName);
        }

        // A null result leaves the owner unset; exceptions from setting it are swallowed.
        if (ownerUUID != null) {
            try {
                setOwnerUUID(ownerUUID);
            } catch (Throwable ignored) {
            }
        }
    }

    @Nullable
    @Override
    public UUID getOwnerUUID() {
        return getEntityData().get(OWNER_ID).orElse(null);
    }

    public void setOwnerUUID(@Nullable UUID uuid) {
        getEntityData().set(OWNER_ID, Optional.ofNullable(uuid));
    }

    @Override
    public LivingEntity getOwner() {
        try {
            UUID uuid = this.getOwnerUUID();
            return uuid == null ? null : this.level().getPlayerByUUID(uuid);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    protected void doPush(Entity pEntity) {
    }

    @Override
    public void knockback(double pStrength, double pX, double pZ) {

    }

    @Override
    public boolean isPushedByFluid(FluidType type) {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected boolean canRide(Entity pVehicle) {
        return false;
    }
}
