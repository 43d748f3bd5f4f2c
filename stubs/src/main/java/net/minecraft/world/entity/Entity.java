// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.fluids.FluidType;

/** Anything in the world: position, motion, box, rotation, riding, synched data, attachments and NBT. */
public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random;
    protected final SynchedEntityData entityData;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private AABB bb;
    private float width, height;
    private float yRot, xRot;
    public double xo, yo, zo;
    public float yRotO, xRotO;
    private boolean onGround;
    public boolean horizontalCollision, verticalCollision;
    public float fallDistance;
    public float flyDist;
    public int tickCount;
    public int invulnerableTime;
    public boolean hurtMarked;
    public boolean hasImpulse;
    public boolean blocksBuilding;
    public boolean noCulling;
    public boolean noPhysics;
    private boolean removed, noGravity, invisible, glowing, shiftKeyDown;
    private int remainingFireTicks;
    private Component customName;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Drawn from the world's seeded random, so a world plays out the same way each time.
        this.random = RandomSource.create(level.getRandom().nextInt());
        this.width = type.getWidth();
        this.height = type.getHeight();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0.0, 0.0, 0.0);
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public void onSyncedDataUpdated(EntityDataAccessor<?> key) {}

    public SynchedEntityData getEntityData() { return entityData; }


    public Level level() { return level; }

    public void setLevel(Level level) { this.level = level; }

    public int getId() { return id; }

    public UUID getUUID() { return uuid; }

    public EntityType<?> getType() { return type; }

    public RandomSource getRandom() { return random; }

    public RegistryAccess registryAccess() { return level.registryAccess(); }

    public MinecraftServer getServer() { return level.getServer(); }

    public DamageSources damageSources() { return level.damageSources(); }


    public double getX() { return position.x; }

    public double getY() { return position.y; }

    /** The height at the given fraction of the box (0 = feet, 1 = top). */
    public double getY(double fraction) { return position.y + height * fraction; }

    public double getZ() { return position.z; }

    public double getEyeY() { return position.y + height * 0.85; }

    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }

    public Vec3 position() { return position; }

    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }

    public AABB getBoundingBox() { return bb; }

    public float getBbWidth() { return width; }

    public float getBbHeight() { return height; }

    /** The size scale applied to the type's box. */
    protected float getDimensionScale() { return 1.0F; }

    public void refreshDimensions() {
        this.width = type.getWidth() * getDimensionScale();
        this.height = type.getHeight() * getDimensionScale();
        setPos(position.x, position.y, position.z);
    }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.bb = new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.xo = x;
        this.yo = y;
        this.zo = z;
        this.yRot = this.yRotO = yRot;
        this.xRot = this.xRotO = xRot;
    }

    public void moveTo(double x, double y, double z) { moveTo(x, y, z, yRot, xRot); }

    public float getYRot() { return yRot; }

    public void setYRot(float yRot) { this.yRot = yRot; }

    public float getXRot() { return xRot; }

    public void setXRot(float xRot) { this.xRot = xRot; }

    public float getYHeadRot() { return 0.0F; }

    public void setYHeadRot(float yHeadRot) {}

    public Vec3 getLookAngle() {
        float pitch = xRot * Mth.DEG_TO_RAD, yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.sin(yaw) * Mth.cos(pitch), -Mth.sin(pitch), Mth.cos(yaw) * Mth.cos(pitch));
    }

    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(new Vec3(x, y, z)); }

    public double distanceToSqr(Entity other) { return distanceToSqr(other.position()); }

    public double distanceToSqr(Vec3 pos) { return position.distanceToSqr(pos); }

    public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }


    public Vec3 getDeltaMovement() { return deltaMovement; }

    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }

    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
        this.hasImpulse = true;
    }

    /** Adds the input, turned by the yaw, to the motion. */
    public void moveRelative(float speed, Vec3 input) {
        if (input.lengthSqr() < 1.0E-7) return;
        Vec3 v = (input.lengthSqr() > 1.0 ? input.normalize() : input).scale(speed);
        float sin = Mth.sin(yRot * Mth.DEG_TO_RAD), cos = Mth.cos(yRot * Mth.DEG_TO_RAD);
        setDeltaMovement(deltaMovement.add(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin));
    }

    public boolean onGround() { return onGround; }

    public void setNoGravity(boolean noGravity) { this.noGravity = noGravity; }

    protected double getDefaultGravity() { return 0.0; }

    public final double getGravity() { return noGravity ? 0.0 : getDefaultGravity(); }

    protected void applyGravity() { setDeltaMovement(deltaMovement.add(0.0, -getGravity(), 0.0)); }

    /** Moves by the vector, stopped by blocks that stop motion (each a full cube); lands and takes fall damage. */
    public void move(MoverType type, Vec3 movement) {
        // The MoverType is ignored and there is no step-up: unlike the game, which steps up low
        // ledges and treats piston moves apart, each axis here is only clipped against whole
        // cubes.
        double dy = clip(bb, 1, movement.y);
        double dx = clip(bb.move(0, dy, 0), 0, movement.x);
        double dz = clip(bb.move(dx, dy, 0), 2, movement.z);
        this.horizontalCollision = dx != movement.x || dz != movement.z;
        this.verticalCollision = dy != movement.y;
        this.onGround = verticalCollision && movement.y < 0;
        this.flyDist += (float) Math.sqrt(dx * dx + dy * dy + dz * dz) * 0.6F;
        setPos(getX() + dx, getY() + dy, getZ() + dz);
        setDeltaMovement(dx != movement.x ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y, dz != movement.z ? 0 : deltaMovement.z);
        if (onGround) {
            if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, damageSources().fall());
            this.fallDistance = 0;
        } else if (dy < 0) {
            this.fallDistance -= (float) dy;
        }
    }

    private double clip(AABB box, int axis, double d) {
        if (d == 0 || noPhysics) return d;
        AABB swept = box.expandTowards(new Vec3(axis == 0 ? d : 0, axis == 1 ? d : 0, axis == 2 ? d : 0));
        for (int x = Mth.floor(swept.minX); x < swept.maxX; x++) {
            for (int y = Mth.floor(swept.minY); y < swept.maxY; y++) {
                for (int z = Mth.floor(swept.minZ); z < swept.maxZ; z++) {
                    if (!level.getBlockState(new BlockPos(x, y, z)).blocksMotion()) continue;
                    double lo = axis == 0 ? x : axis == 1 ? y : z;
                    double bMin = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
                    double bMax = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
                    if (axis != 0 && (box.minX >= x + 1 || box.maxX <= x) || axis != 1 && (box.minY >= y + 1 || box.maxY <= y)
                            || axis != 2 && (box.minZ >= z + 1 || box.maxZ <= z)) continue;
                    if (d > 0 && bMax <= lo) d = Math.min(d, lo - bMax);
                    else if (d < 0 && bMin >= lo + 1) d = Math.max(d, lo + 1 - bMin);
                }
            }
        }
        return d;
    }

    /**
     * Does nothing and returns false; the game's version passes the fall damage on to every
     * passenger before returning false.
     */
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }


    /**
     * Only the block at the feet counts; the game tracks fluid height across the whole box.
     */
    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }

    public boolean isInLava() { return level.getBlockState(blockPosition()).is(Blocks.LAVA); }

    public boolean isPushedByFluid(FluidType type) { return true; }

    public void lavaHurt() {
        if (fireImmune()) return;
        setRemainingFireTicks(300);
        hurt(damageSources().lava(), 4.0F);
    }

    public boolean fireImmune() { return type.fireImmune(); }

    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }

    public boolean isOnFire() { return remainingFireTicks > 0 && !fireImmune(); }

    public void setGlowingTag(boolean glowing) { this.glowing = glowing; }

    public boolean isInvisible() { return invisible; }

    /**
     * The game also returns false for a spectator player and for a teammate who can see invisible
     * friends.
     */
    public boolean isInvisibleTo(Player player) { return isInvisible(); }

    public boolean isSpectator() { return false; }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean keyDown) { this.shiftKeyDown = keyDown; }

    public boolean isAlive() { return !removed; }

    public boolean isRemoved() { return removed; }

    /** Takes the entity out of the world; the level drops removed entities. */
    public void discard() {
        this.removed = true;
        for (Entity passenger : List.copyOf(passengers)) passenger.stopRiding();
        stopRiding();
    }

    public void kill() { discard(); }


    public void tick() { baseTick(); }

    public void baseTick() {
        this.xo = getX();
        this.yo = getY();
        this.zo = getZ();
        this.yRotO = yRot;
        this.xRotO = xRot;
        if (vehicle != null && vehicle.isRemoved()) stopRiding();
        // A burning entity is hurt for 1 when the count before this tick is a multiple of 20 (300,
        // 280, ...); unlike the game, fire-immune entities lose 1 tick here, not 4, and the damage
        // is not skipped in lava.
        if (remainingFireTicks > 0 && remainingFireTicks-- % 20 == 0 && !fireImmune()) hurt(damageSources().onFire(), 1.0F);
        if (isInLava()) lavaHurt();
        if (invulnerableTime > 0) invulnerableTime--;
        this.tickCount++;
        for (Entity passenger : List.copyOf(passengers)) positionRider(passenger);
    }

    public void handleEntityEvent(byte id) {}


    public boolean isPassenger() { return vehicle != null; }

    public boolean isVehicle() { return !passengers.isEmpty(); }

    public Entity getVehicle() { return vehicle; }

    public List<Entity> getPassengers() { return List.copyOf(passengers); }

    public Entity getFirstPassenger() { return passengers.isEmpty() ? null : passengers.get(0); }

    public LivingEntity getControllingPassenger() { return null; }

    public boolean hasPassenger(Entity entity) { return passengers.contains(entity); }

    public boolean isPassengerOfSameVehicle(Entity entity) {
        Entity a = this, b = entity;
        while (a.vehicle != null) a = a.vehicle;
        while (b.vehicle != null) b = b.vehicle;
        return a == b;
    }

    public boolean startRiding(Entity vehicle) { return startRiding(vehicle, false); }

    public boolean startRiding(Entity vehicle, boolean force) {
        for (Entity v = vehicle; v != null; v = v.vehicle) if (v == this) return false;
        if (vehicle == this.vehicle || !force && (!canRide(vehicle) || !vehicle.canAddPassenger(this))) return false;
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    /** Gets off; a living passenger is set down where the vehicle says. */
    public void stopRiding() {
        Entity old = vehicle;
        if (old == null) return;
        this.vehicle = null;
        old.passengers.remove(this);
        if (this instanceof LivingEntity living && !old.isRemoved()) setPos(old.getDismountLocationForPassenger(living));
    }

    /**
     * No boarding cooldown check; the game also needs the entity's boarding cooldown to be zero.
     */
    protected boolean canRide(Entity vehicle) { return !isShiftKeyDown(); }

    protected boolean canAddPassenger(Entity passenger) { return passengers.isEmpty(); }

    public final void positionRider(Entity passenger) { positionRider(passenger, Entity::setPos); }

    /** Seats the passenger on top of this box, raised by its type's riding offset. */
    public void positionRider(Entity passenger, MoveFunction callback) {
        if (hasPassenger(passenger)) callback.accept(passenger, getX(), getY() + height + passenger.getType().getRidingOffset(), getZ());
    }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) { return new Vec3(getX(), bb.maxY, getZ()); }

    public boolean canRiderInteract() { return false; }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }


    public boolean isPickable() { return false; }

    public boolean isPushable() { return false; }

    public boolean canBeCollidedWith() { return false; }

    /** Pushes this and the other entity a small step apart. */
    public void push(Entity other) {
        double dx = other.getX() - getX(), dz = other.getZ() - getZ();
        double d = Math.max(Math.abs(dx), Math.abs(dz));
        // Unlike the game, noPhysics on either entity does not stop the push.
        if (isPassengerOfSameVehicle(other) || d < 0.01) return;
        double f = Math.min(1.0, 1.0 / Math.sqrt(d)) * 0.05 / Math.sqrt(d);
        if (!isVehicle() && isPushable()) push(-dx * f, 0.0, -dz * f);
        if (!other.isVehicle() && other.isPushable()) other.push(dx * f, 0.0, dz * f);
    }

    public boolean skipAttackInteraction(Entity attacker) { return false; }

    public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) { return InteractionResult.PASS; }

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    public void playerTouch(Player player) {}

    /**
     * Only removal makes an entity invulnerable here; the game also honours the invulnerable flag,
     * fire-immune types against fire and fall-immune types against falls.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved(); }

    public boolean hurt(DamageSource source, float amount) {
        if (!isInvulnerableTo(source)) this.hurtMarked = true;
        return false;
    }

    /**
     * A fixed 128-block range; the game multiplies the box size by 64 and the view scale instead.
     */
    public boolean shouldRender(double x, double y, double z) { return distanceToSqr(x, y, z) < 128.0 * 128.0; }


    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    /**
     * No silent check; the game plays nothing for a silent entity.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public void playSound(SoundEvent sound) { playSound(sound, 1.0F, 1.0F); }

    public ItemEntity spawnAtLocation(ItemLike item) { return spawnAtLocation(item, 0); }

    public ItemEntity spawnAtLocation(ItemLike item, int yOffset) { return spawnAtLocation(new ItemStack(item), yOffset); }

    public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }

    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide) return null;
        ItemEntity drop = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        level.addFreshEntity(drop);
        return drop;
    }

    public Component getName() { return customName != null ? customName : type.getDescription(); }

    /**
     * The game adds team formatting and a hover event to this name.
     */
    public Component getDisplayName() { return getName(); }

    public Component getCustomName() { return customName; }

    public boolean hasCustomName() { return customName != null; }

    public void setCustomName(Component name) { this.customName = name; }

    public void sendSystemMessage(Component message) {}


    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.createDefault()); }

    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }

    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }

    public <T> T setData(Supplier<AttachmentType<T>> type, T value) { return setData(type.get(), value); }


    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Separate PosX, MotionX, Yaw and similar keys; the game writes Pos, Motion and Rotation
        // lists and CustomName as JSON text, so saves are not interchangeable.
        tag.putDouble("PosX", getX());
        tag.putDouble("PosY", getY());
        tag.putDouble("PosZ", getZ());
        tag.putDouble("MotionX", deltaMovement.x);
        tag.putDouble("MotionY", deltaMovement.y);
        tag.putDouble("MotionZ", deltaMovement.z);
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.putFloat("FallDistance", fallDistance);
        tag.putInt("Fire", remainingFireTicks);
        tag.putBoolean("OnGround", onGround);
        tag.putBoolean("NoGravity", noGravity);
        tag.putUUID("UUID", uuid);
        if (customName != null) tag.putString("CustomName", customName.getString());
        CompoundTag saved = new CompoundTag();
        attachments.forEach((type, value) -> {
            Tag data = ((AttachmentType) type).write(value);
            if (data != null) saved.put(type.toString(), data);
        });
        if (!saved.isEmpty()) tag.put("neoforge:attachments", saved);
        addAdditionalSaveData(tag);
        return tag;
    }

    public boolean save(CompoundTag tag) {
        if (isRemoved() || isPassenger()) return false;
        tag.putString("id", EntityType.getKey(type).toString());
        saveWithoutId(tag);
        return true;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
        this.xo = getX();
        this.yo = getY();
        this.zo = getZ();
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        this.yRot = tag.getFloat("Yaw");
        this.xRot = tag.getFloat("Pitch");
        this.fallDistance = tag.getFloat("FallDistance");
        this.remainingFireTicks = tag.getInt("Fire");
        this.onGround = tag.getBoolean("OnGround");
        this.noGravity = tag.getBoolean("NoGravity");
        if (tag.hasUUID("UUID")) this.uuid = tag.getUUID("UUID");
        if (tag.contains("CustomName")) this.customName = Component.literal(tag.getString("CustomName"));
        CompoundTag saved = tag.getCompound("neoforge:attachments");
        for (String key : saved.getAllKeys()) {
            AttachmentType<?> type = AttachmentType.byName(key);
            if (type != null) attachments.put(type, type.read(saved.get(key)));
        }
        readAdditionalSaveData(tag);
    }

    @Override
    public String toString() {
        return String.format("%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), getName().getString(), id, getX(), getY(), getZ());
    }
}
