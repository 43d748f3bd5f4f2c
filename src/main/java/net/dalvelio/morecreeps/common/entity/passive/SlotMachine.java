/*
 * Runs a rideable slot machine entity. A player sitting on it feeds in one money item, or a riding
 * old lady pulls the lever on a timer, and then three reels count down and stop on random symbols.
 * Reel results, per-reel countdowns and damage state live in synced entity data, while the
 * spinning flag and the timers are plain fields that each side keeps for itself. interactAt and
 * oldLadySpin start a spin, and tick counts the reels down; when all three rows match, the server
 * pays out through winCash and winSpecial. hurt advances a destruction stage that drops coins,
 * then breaks a wheel so the rows can no longer match, and finally explodes and removes the
 * machine.
 */
package net.dalvelio.morecreeps.common.entity.passive;

import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.network.SpawnConfettiPacket;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;

public class SlotMachine extends Entity {
    /**
     * Rows 1 to 3 hold each reel's final symbol, which is 0 to 3, or 5 for the broken reel.
     */
    private static final EntityDataAccessor<Integer> SPIN_ROW_1;
    private static final EntityDataAccessor<Integer> SPIN_ROW_2;
    private static final EntityDataAccessor<Integer> SPIN_ROW_3;
    /**
     * Per-reel countdowns in ticks; each falls by one every server tick, and a spin ends once all
     * three are below zero.
     */
    private static final EntityDataAccessor<Integer> SPIN_1;
    private static final EntityDataAccessor<Integer> SPIN_2;
    private static final EntityDataAccessor<Integer> SPIN_3;
    /**
     * Resting angle in radians, from 0 up to 3, that getEndRotation returns for a row outside 0 to
     * 3, so a broken reel stops at a random tilt.
     */
    private static final EntityDataAccessor<Float> BROKEN_ROT;
    /**
     * Damage stage, raised by player hits or set to 4 by explosions; its value also scales the
     * smoke drawn in tick.
     */
    private static final EntityDataAccessor<Integer> DESTROY_PROGRESS;
    /**
     * Which reel, 1 to 3, is broken; 0 matches no reel, so no countdown of 0 or row 5 is forced.
     */
    private static final EntityDataAccessor<Integer> BROKEN_WHEEL;

    /**
     * Ticks left of the hurt flash, set to 20 by hurt on the server and by entity event 2 on the
     * client.
     */
    public int hurtTime;

    /**
     * Accumulated reel angle, advanced by getRowRotation on every call.
     */
    private float spinnerAngle;
    /**
     * Not synced data, so the server and each client set and clear their own copy.
     */
    private boolean spinning;
    /**
     * Ticks until a riding old lady pulls the lever again; tick decrements it and oldLadySpin
     * resets it on the server.
     */
    private int oldLadyTimer;
    /**
     * Copied from the riding old lady at each of her spins and kept until the next one.
     */
    private boolean luckyLady;

    public SlotMachine(EntityType<?> entityType, Level world) {
        super(entityType, world);
        // Marks the entity as an obstacle that blocks block placement in its space.
        this.blocksBuilding = true;
    }

    static {
        // Every accessor defined here also needs a default value in defineSynchedData before it
        // can be read or set.
        SPIN_ROW_1 = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.INT);
        SPIN_ROW_2 = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.INT);
        SPIN_ROW_3 = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.INT);

        SPIN_1 = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.INT);
        SPIN_2 = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.INT);
        SPIN_3 = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.INT);

        BROKEN_ROT = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.FLOAT);
        DESTROY_PROGRESS = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.INT);
        BROKEN_WHEEL = SynchedEntityData.defineId(SlotMachine.class, EntityDataSerializers.INT);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // With these zero defaults, a new machine shows row 0 on every reel, has no broken wheel
        // and is undamaged.
        builder.define(SPIN_ROW_1, 0);
        builder.define(SPIN_ROW_2, 0);
        builder.define(SPIN_ROW_3, 0);

        builder.define(SPIN_1, 0);
        builder.define(SPIN_2, 0);
        builder.define(SPIN_3, 0);

        builder.define(DESTROY_PROGRESS, 0);
        builder.define(BROKEN_WHEEL, 0);
        builder.define(BROKEN_ROT, 0.0F);
    }

    @Override
    public void tick() {
        super.tick();
        // hurt sets both timers to 20 and refuses counted hits while invulnerableTime is above
        // zero, so these decrements allow at most one counted hit per 20 ticks.
        if (this.hurtTime > 0) {
            this.hurtTime--;
        }

        if (this.invulnerableTime > 0) {
            this.invulnerableTime--;
        }

        // Client-only smoke every fifth tick, 15 puffs per damage stage (stage 2 gives 30). Each
        // puff sits within half a block of the center on x, within half a block of a point half a
        // block forward on z, and 2 to 4 blocks above the base.
        if (this.tickCount % 5 == 0 && this.level().isClientSide() && this.getDestroyProgress() > 0) {
            for (int i = 0; i < this.getDestroyProgress() * 15; i++) {
                this.level().addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, this.getX() + (random.nextDouble() / 2D) * (random.nextBoolean() ? 1 : -1), this.getY() + 2.0D + random.nextDouble() + random.nextDouble(),
                        this.getZ() + 0.5D + (random.nextDouble() / 2D) * (random.nextBoolean() ? 1 : -1), 0.0D, 0.07D, 0.0D);
            }
        }

        // The postfix decrement compares before it subtracts. From a timer of 0, the first tick
        // sees 0 and leaves -1, and the next tick sees -1 and spins; if a spin is still running,
        // the timer keeps falling and the check retries every tick.
        if (this.getFirstPassenger() != null && this.getFirstPassenger() instanceof OldLady) {
            if (this.oldLadyTimer-- < 0) {
                if (!isSpinning()) {
                    oldLadySpin();
                }
            }
        }

        // Only the server writes the countdowns, and clients receive them as synced data. The
        // counters keep falling below zero after a spin has ended.
        if (!this.level().isClientSide()) {
            this.getEntityData().set(SPIN_1, this.getSpin1() - 1);
            this.getEntityData().set(SPIN_2, this.getSpin2() - 1);
            this.getEntityData().set(SPIN_3, this.getSpin3() - 1);
        }

        // The spinning flag stops this from firing on later ticks once every countdown is
        // negative. A broken reel starts at 0 and is already negative after one tick.
        if (this.spinning && this.getSpin1() < 0 && this.getSpin2() < 0 && this.getSpin3() < 0) {
            this.spinning = false;
            if (!this.level().isClientSide()) {
                // The payout runs only on the server and only when all three rows match. A broken
                // reel shows 5 while the others show 0 to 3, so a machine with a broken wheel
                // never pays. Row 1 on every reel adds a special prize to the cash.
                if (this.getSpinRow1() == this.getSpinRow2() && this.getSpinRow2() == this.getSpinRow3()) {
                    switch (this.getSpinRow1()) {
                        case 0:
                        case 2:
                        case 3:
                            winCash();
                            break;
                        case 1:
                            winCash();
                            winSpecial();
                            break;
                    }
                }
            }
        }
    }

    @Override
    public boolean canRiderInteract() {
        return true;
    }

    @Override
    public boolean isPickable() {
        return true;
    }

    /**
     * With an empty hand the click manages riders; with a money item held while riding, it starts
     * a paid spin; every other case returns FAIL.
     */
    @Override
    public InteractionResult interactAt(Player player, Vec3 vec3, InteractionHand hand) {
        if (player.getItemInHand(hand).isEmpty()) {
            // Another entity in the seat is thrown off along the clicking player's look direction,
            // scaled to 1.25.
            if (this.getFirstPassenger() != null && this.getFirstPassenger() != player) {
                Entity passenger = this.getFirstPassenger();
                passenger.stopRiding();

                final Vec3 pushVec = player.getLookAngle().scale(1.25D);
                passenger.push(pushVec.x(), pushVec.y(), pushVec.z());

                return InteractionResult.sidedSuccess(this.level().isClientSide());

            } else if (player.getFirstPassenger() instanceof OldLady) {
                // An old lady carried by the player is moved onto the machine, and the true
                // argument forces the mount.
                OldLady lady = (OldLady) player.getFirstPassenger();
                lady.startRiding(this, true);

                return InteractionResult.sidedSuccess(this.level().isClientSide());
            } else if (player.getPassengers().isEmpty() && !this.isVehicle()) {
                // The player sits down only when carrying nothing and the seat is free.
                player.startRiding(this);

                return InteractionResult.sidedSuccess(this.level().isClientSide());
            }
        } else if (!this.isSpinning() && (player.getItemInHand(hand).is(MoreCreepsItems.MONEY.get()) && player.isPassengerOfSameVehicle(this))) {
            // Creative players spin for free.
            if (!player.getAbilities().instabuild) {
                player.getItemInHand(hand).shrink(1);
            }

            this.spinning = true;

            // The countdowns stagger the reels: reel 1 stops after 10 to 19 ticks, reel 2 after 30
            // to 39 and reel 3 after 60 to 69. A broken reel gets 0 and stops after the first
            // tick.
            this.getEntityData().set(SPIN_1, this.getBrokenWheel() == 1 ? 0 : random.nextInt(10) + 10);
            this.getEntityData().set(SPIN_2, this.getBrokenWheel() == 2 ? 0 : random.nextInt(10) + 30);
            this.getEntityData().set(SPIN_3, this.getBrokenWheel() == 3 ? 0 : random.nextInt(10) + 60);
            // A fresh tilt on every spin, so a broken reel rests at a new angle each time.
            this.getEntityData().set(BROKEN_ROT, random.nextFloat() * 3.0F);

            this.playSound(MoreCreepsSounds.SLOT_MACHINE_SPIN.get(), 0.5F, 1.0F);

            // The outcome is fixed here, before the reels stop: each row is 0 to 3, or 5 on the
            // broken reel.
            this.getEntityData().set(SPIN_ROW_1, this.getBrokenWheel() == 1 ? 5 : random.nextInt(4));
            this.getEntityData().set(SPIN_ROW_2, this.getBrokenWheel() == 2 ? 5 : random.nextInt(4));
            this.getEntityData().set(SPIN_ROW_3, this.getBrokenWheel() == 3 ? 5 : random.nextInt(4));

            return InteractionResult.SUCCESS;
        } else {
            return InteractionResult.FAIL;
        }
        // Reached with an empty hand when none of the rider cases applies.
        return InteractionResult.FAIL;
    }

    @Override
    public void positionRider(Entity passenger, MoveFunction callback) {
        super.positionRider(passenger, callback);
        // Seats the rider half a block up and 1.15 blocks toward negative z, replacing the
        // position that super set.
        callback.accept(passenger, this.getX(), this.getY() + 0.5D, this.getZ() - 1.15D);
    }

    @Override
    public Vec3 getDismountLocationForPassenger(LivingEntity entity) {
        // Drops the rider 1.5 blocks to a random side on x, level with the machine's base.
        return new Vec3(this.getX() + (1.5D * (random.nextBoolean() ? -1 : 1)), this.getY(), this.getZ() - 0.0D);
    }

    /**
     * Called from tick on both sides. It sets spinning everywhere, but only the server rolls the
     * countdowns, the rows and the next lever timer.
     */
    public void oldLadySpin() {
        this.spinning = true;
        if (!this.level().isClientSide()) {
            this.getEntityData().set(SPIN_1, this.getBrokenWheel() == 1 ? 0 : random.nextInt(10) + 10);
            this.getEntityData().set(SPIN_2, this.getBrokenWheel() == 2 ? 0 : random.nextInt(10) + 30);
            this.getEntityData().set(SPIN_3, this.getBrokenWheel() == 3 ? 0 : random.nextInt(10) + 60);
            this.getEntityData().set(BROKEN_ROT, random.nextFloat() * 3.0F);

            this.playSound(MoreCreepsSounds.SLOT_MACHINE_SPIN.get(), 0.5F, 1.0F);

            if (this.getFirstPassenger() != null && this.getFirstPassenger() instanceof OldLady) {
                OldLady passenger = (OldLady) this.getFirstPassenger();

                this.luckyLady = passenger.isLucky();

                // The next pull comes in 300 to 799 ticks, or in 300 to 3799 ticks when isLadyDead
                // is true.
                this.oldLadyTimer = random.nextInt(passenger.isLadyDead() ? 3500 : 500) + 300;
            }

            int numSpins = 1;

            // A lucky lady gets a second roll if the first one is not a match
            if (this.luckyLady) {
                numSpins = 2;
            }

            // A match returns at once, so a second roll never overwrites it; when no roll matches,
            // the last roll's rows stand.
            for (int spin = 0; spin < numSpins; spin++) {
                this.getEntityData().set(SPIN_ROW_1, this.getBrokenWheel() == 1 ? 5 : random.nextInt(4));
                this.getEntityData().set(SPIN_ROW_2, this.getBrokenWheel() == 2 ? 5 : random.nextInt(4));
                this.getEntityData().set(SPIN_ROW_3, this.getBrokenWheel() == 3 ? 5 : random.nextInt(4));


                if (this.getSpinRow1() == this.getSpinRow2() && this.getSpinRow2() == this.getSpinRow3()) {
                    return;
                }
            }
        }
    }

    public void winCash() {
        // Pays 10 to 49 coins, or 15 to 99 when a player rides. Each coin plays a pop on the
        // calling side, but only the server spawns the item, tossed sideways by less than half a
        // block per tick and upward at 0.25 to 0.75.
        int amount = random.nextInt(40) + 10;
        if (this.getFirstPassenger() != null && this.getFirstPassenger() instanceof Player) {
            amount = random.nextInt(85) + 15;
        }
        for (int index = 0; index < amount; index++) {
            this.playSound(SoundEvents.LAVA_POP, 0.5F, ((this.random.nextFloat() - this.random.nextFloat()) * 0.7F + 1.0F) * 2.0F);
            if (!this.level().isClientSide()) {
                ItemEntity item = new ItemEntity(this.level(), this.getX(), this.getY(), this.getZ(), new ItemStack(MoreCreepsItems.MONEY.get()));
                item.setDeltaMovement((this.random.nextFloat() - this.random.nextFloat()) * 0.5F, this.random.nextFloat() * 0.5F + 0.25F, (this.random.nextFloat() - this.random.nextFloat()) * 0.5F);
                this.level().addFreshEntity(item);
            }
        }
    }

    private static void spawnConfettiParticles(Level level, Vec3 pos) {
        if (level instanceof ServerLevel serverLevel) {
            for (ServerPlayer player : serverLevel.players()) {
                if (player.position().distanceTo(pos) < 64.0D) {
                    double lookX = -Mth.sin(player.getYRot() * Mth.DEG_TO_RAD);
                    double lookZ = Mth.cos(player.getYRot() * Mth.DEG_TO_RAD);

                    double trophyX = pos.x + (lookX * 3.0D);
                    double trophyY = pos.y + 2.0D;
                    double trophyZ = pos.z + (lookZ * 3.0D);

                    PacketDistributor.sendToPlayer(
                            player,
                            new SpawnConfettiPacket(trophyX, trophyY, trophyZ),
                            new CustomPacketPayload[0]
                    );
                }
            }
        }
    }

    public void winSpecial() {
        // Picks one of 15 equally likely prizes, cases 0 to 14, dropped at the machine's position.
        // Some cases roll their own stack size, for example 1 to 60 iron ingots in case 10.
        switch (random.nextInt(15)) {
            case 0:
                this.spawnAtLocation(MoreCreepsItems.FIRE_GEM.get(), 1);
                break;
            case 1:
                this.spawnAtLocation(MoreCreepsItems.LIFE_GEM.get(), 1);
                break;
            case 2:
                this.spawnAtLocation(MoreCreepsItems.SKY_GEM.get(), 1);
                break;
            case 3:
                this.spawnAtLocation(MoreCreepsItems.EARTH_GEM.get(), 1);
                break;
            case 4:
                this.spawnAtLocation(new ItemStack(MoreCreepsItems.MONEY.get(), random.nextInt(5) + 1));
                break;
            case 5:
                this.spawnAtLocation(new ItemStack(Items.DIAMOND, random.nextInt(3) + 1));
                break;
            case 6:
                this.spawnAtLocation(MoreCreepsItems.ARMY_GEM.get(), 1);
                break;
            case 7:
                this.spawnAtLocation(new ItemStack(Items.EMERALD, random.nextInt(10) + 1));
                break;
            case 8:
                this.spawnAtLocation(new ItemStack(Items.AMETHYST_SHARD, random.nextInt(10) + 1));
                break;
            case 9:
                this.spawnAtLocation(new ItemStack(Items.GOLD_INGOT, random.nextInt(20) + 1));
                break;
            case 10:
                this.spawnAtLocation(new ItemStack(Items.IRON_INGOT, random.nextInt(60) + 1));
                break;
            case 11:
                this.spawnAtLocation(MoreCreepsItems.MONEY.get(), 1);
                break;
            case 12:
                this.spawnAtLocation(new ItemStack(MoreCreepsItems.GOO_DONUT.get(), random.nextInt(5) + 1));
                break;
            case 13:
                this.spawnAtLocation(MoreCreepsItems.FULL_BABY_JAR.get(), 1);
                break;
            case 14:
                this.spawnAtLocation(Items.SPYGLASS, 1);
                break;
            default:
                this.spawnAtLocation(new ItemStack(MoreCreepsItems.BLORPCOLA.get(), random.nextInt(3) + 1));
                break;
        }
    }

    public boolean isSpinning() {
        return this.spinning;
    }

    /**
     * Maps a row symbol to the reel's resting angle in radians: 0, a quarter turn, a half turn or
     * minus a quarter turn. Row 5 on a broken reel falls to the default and uses BROKEN_ROT.
     */
    public float getEndRotation(int row) {
        switch (row) {
            case 0:
                return 0.0F;
            case 1:
                return (float) Math.PI / 2;
            case 2:
                return (float) Math.PI;
            case 3:
                return -(float) Math.PI / 2;
            default:
                return this.getEntityData().get(BROKEN_ROT);
        }
    }

    /**
     * Each call adds 0.9024 radians and returns the new total, so calling it more than once per
     * frame makes the reels turn faster.
     */
    public float getRowRotation() {
        return this.spinnerAngle += 0.9024F;
    }

    public int getSpinRow1() {
        return this.getEntityData().get(SPIN_ROW_1);
    }

    public int getSpinRow2() {
        return this.getEntityData().get(SPIN_ROW_2);
    }

    public int getSpinRow3() {
        return this.getEntityData().get(SPIN_ROW_3);
    }

    public int getSpin1() {
        return this.getEntityData().get(SPIN_1);
    }

    public int getSpin2() {
        return this.getEntityData().get(SPIN_2);
    }

    public int getSpin3() {
        return this.getEntityData().get(SPIN_3);
    }

    public int getDestroyProgress() {
        return this.getEntityData().get(DESTROY_PROGRESS);
    }

    /**
     * Adds one damage stage; hurt decides what the new stage triggers.
     */
    public void addDestruction() {
        this.getEntityData().set(DESTROY_PROGRESS, getDestroyProgress() + 1);
    }

    public int getBrokenWheel() {
        return this.getEntityData().get(BROKEN_WHEEL);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // Only the damage state is stored. Spin countdowns, rows and the spinning flag start from
        // their defaults after loading, and absent keys read as 0.
        this.getEntityData().set(DESTROY_PROGRESS, compound.getInt("DestroyProgress"));
        this.getEntityData().set(BROKEN_WHEEL, compound.getInt("BrokenWheel"));
        this.getEntityData().set(BROKEN_ROT, compound.getFloat("BrokenRot"));
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt("DestroyProgress", this.getDestroyProgress());
        compound.putInt("BrokenWheel", this.getEntityData().get(BROKEN_WHEEL));
        compound.putFloat("BrokenRot", this.getEntityData().get(BROKEN_ROT));
    }

    /**
     * Returning true makes the attack skip normal damage handling. A player who may not interact
     * here is ignored; otherwise the hit goes through hurt with zero damage, and hurt's result
     * decides.
     */
    @Override
    public boolean skipAttackInteraction(Entity entity) {
        if (entity instanceof Player) {
            Player player = (Player) entity;
            return !this.level().mayInteract(player, this.blockPosition()) || this.hurt(this.damageSources().playerAttack(player), 0.0F);
        } else {
            return false;
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Event 2 is a counted hit, sent by hurt from the server.
        if (id == 2) {
            this.hurtTime = 20;
        } else {
            super.handleEntityEvent(id);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Smoke and the clang run on every call on either side before the invulnerability checks,
        // so refused hits still show them.
        this.smoke();
        this.playSound(MoreCreepsSounds.FLOOB_SHIP_CLANG.get(), 0.5F, 1.0F);
        boolean refreshDestroy = false;

        if (this.isInvulnerableTo(source)) {
            return false;
        } else if (!this.level().isClientSide() && !this.isRemoved()) {
            // After a counted hit, further hits are refused for 20 ticks while tick counts
            // invulnerableTime down.
            if (this.invulnerableTime > 0) {
                return false;
            } else {
                this.invulnerableTime = 20;
                this.hurtTime = 20;
                // The client's copy sets its own hurtTime from this event, for the hurt spark.
                this.level().broadcastEntityEvent(this, (byte) 2);
                // Player hits raise the stage by one, and explosions jump straight to 4. Any other
                // source still sets the timers and returns true without changing the stage.
                if (source.getEntity() instanceof Player) {
                    addDestruction();
                    refreshDestroy = true;
                } else if (source.is(DamageTypes.EXPLOSION) || source.is(DamageTypes.PLAYER_EXPLOSION)) {
                    this.getEntityData().set(DESTROY_PROGRESS, 4);
                    refreshDestroy = true;
                }

                if (refreshDestroy) {
                    // Stage 1 drops 1 to 5 coins. Stage 2 breaks a random reel and gives it a new
                    // tilt. Stage 3 only adds smoke. Stage 4 makes a power 10 explosion that
                    // breaks no blocks, then removes the machine.
                    switch (this.getDestroyProgress()) {
                        case 1:
                            this.spawnAtLocation(new ItemStack(MoreCreepsItems.MONEY.get(), random.nextInt(5) + 1));
                            break;
                        case 2:
                            this.getEntityData().set(BROKEN_WHEEL, random.nextInt(3) + 1);
                            this.getEntityData().set(BROKEN_ROT, random.nextFloat() * 3.0F);
                            break;
                        case 4:
                            this.level().explode(this, this.getX(), this.getY() + 1.0D, this.getZ(), 10.0F, Level.ExplosionInteraction.NONE);

                            this.discard();
                            break;
                    }
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Spawns puffs on the calling side: 5 offset steps, times 2 passes, times 8 particles, 80 in
     * all. They spread around the bounding box, and each step pushes them up to 4 blocks out along
     * x and z in both directions.
     */
    public void smoke() {
        for (int i = 0; i < 5; i++) {
            for (int j = 0; j < 2; j++) {
                double speedX = this.getRandom().nextGaussian() * 0.02D;
                double speedY = this.getRandom().nextGaussian() * 0.02D;
                double speedZ = this.getRandom().nextGaussian() * 0.02D;

                this.level().addParticle(ParticleTypes.POOF, this.getX() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth() + i, this.getY() + (this.getRandom().nextFloat() * this.getBbHeight()), this.getZ() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth(), speedX, speedY, speedZ);

                this.level().addParticle(ParticleTypes.POOF, this.getX() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth() - i, this.getY() + (this.getRandom().nextFloat() * this.getBbHeight()), this.getZ() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth(), speedX, speedY, speedZ);

                this.level().addParticle(ParticleTypes.POOF, this.getX() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth(), this.getY() + (this.getRandom().nextFloat() * this.getBbHeight()), this.getZ() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) + i - this.getBbWidth(), speedX, speedY, speedZ);

                this.level().addParticle(ParticleTypes.POOF, this.getX() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth(), this.getY() + (this.getRandom().nextFloat() * this.getBbHeight()), this.getZ() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - i - this.getBbWidth(), speedX, speedY, speedZ);

                this.level().addParticle(ParticleTypes.POOF, this.getX() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth() + i, this.getY() + (this.getRandom().nextFloat() * this.getBbHeight()), this.getZ() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) + i - this.getBbWidth(), speedX, speedY, speedZ);

                this.level().addParticle(ParticleTypes.POOF, this.getX() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth() - i, this.getY() + (this.getRandom().nextFloat() * this.getBbHeight()), this.getZ() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - i - this.getBbWidth(), speedX, speedY, speedZ);

                this.level().addParticle(ParticleTypes.POOF, this.getX() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth() + i, this.getY() + (this.getRandom().nextFloat() * this.getBbHeight()), this.getZ() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) + i - this.getBbWidth(), speedX, speedY, speedZ);

                this.level().addParticle(ParticleTypes.POOF, this.getX() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - this.getBbWidth() - i, this.getY() + (this.getRandom().nextFloat() * this.getBbHeight()), this.getZ() + (this.getRandom().nextFloat() * this.getBbWidth() * 2.0F) - i - this.getBbWidth(), speedX, speedY, speedZ);
            }
        }
    }
}
