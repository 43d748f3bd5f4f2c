// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Something shot or thrown, with an owner. Along its motion it finds the first block that stops motion and
 * the nearest entity box it would enter, and reports the hit through onHit.
 */
public abstract class Projectile extends Entity {
    private UUID ownerUUID;
    private Entity cachedOwner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public void setOwner(Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.getUUID();
    }

    public Entity getOwner() {
        if (cachedOwner == null && ownerUUID != null) {
            // Searches only entities within 512 blocks of this box, unlike Minecraft, whose server
            // finds the owner by UUID anywhere in the level, so an owner farther away reads as
            // null here.
            cachedOwner = level().getEntitiesOfClass(Entity.class, getBoundingBox().inflate(512.0), e -> ownerUUID.equals(e.getUUID())).stream().findFirst().orElse(null);
        }
        return cachedOwner;
    }

    /** Sets the motion to the direction, spread by the inaccuracy, times the velocity, and faces along it. */
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 motion = new Vec3(x, y, z).normalize().add(random.nextGaussian() * spread, random.nextGaussian() * spread, random.nextGaussian() * spread).scale(velocity);
        setDeltaMovement(motion);
        this.hasImpulse = true;
        setYRot(this.yRotO = (float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
        setXRot(this.xRotO = (float) Math.toDegrees(Math.atan2(motion.y, motion.horizontalDistance())));
    }

    /** Shoots the way the shooter faces (pitch plus an offset, yaw), adding the shooter's own motion. */
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        float r = Mth.DEG_TO_RAD;
        shoot(-Mth.sin(yRot * r) * Mth.cos(xRot * r), -Mth.sin((xRot + zRot) * r), Mth.cos(yRot * r) * Mth.cos(xRot * r), velocity, inaccuracy);
        Vec3 own = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(own.x, shooter.onGround() ? 0.0 : own.y, own.z));
    }

    /** Faces along the motion. */
    protected void updateRotation() {
        Vec3 motion = getDeltaMovement();
        setXRot((float) Math.toDegrees(Math.atan2(motion.y, motion.horizontalDistance())));
        setYRot((float) Math.toDegrees(Math.atan2(motion.x, motion.z)));
    }

    /** Its owner only once it has cleared the owner's box. */
    protected boolean canHitEntity(Entity target) {
        return !target.isSpectator() && target.isAlive() && target.isPickable() && (leftOwner || getOwner() == null || target != getOwner() && !getOwner().isPassengerOfSameVehicle(target));
    }

    protected void onHit(HitResult result) {
        if (result.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) result);
        else if (result.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) result);
    }

    protected void onHitEntity(EntityHitResult result) {}

    protected void onHitBlock(BlockHitResult result) {}

    /** The first thing met on the way from here along the motion, or a miss. */
    protected HitResult findHitOnMove() {
        Vec3 from = position(), motion = getDeltaMovement(), to = from.add(motion);
        HitResult hit = BlockHitResult.miss(to, Direction.UP, BlockPos.containing(to.x, to.y, to.z));
        BlockPos last = blockPosition();
        // Samples the path every 0.05 blocks and treats any block that blocks motion as a full
        // cube, unlike Minecraft, which ray-traces against block shapes; a clipped corner can be
        // missed, and the hit point lies up to 0.05 inside the block.
        for (double d = 0.0, length = motion.length(); d <= length && length > 0.0; d += 0.05) {
            Vec3 p = from.add(motion.scale(d / length));
            BlockPos pos = BlockPos.containing(p.x, p.y, p.z);
            if (!pos.equals(last) && level().getBlockState(pos).blocksMotion()) {
                int dx = last.getX() - pos.getX(), dy = last.getY() - pos.getY();
                Direction face = dy != 0 ? (dy > 0 ? Direction.UP : Direction.DOWN) : dx != 0 ? (dx > 0 ? Direction.EAST : Direction.WEST)
                        : last.getZ() > pos.getZ() ? Direction.SOUTH : Direction.NORTH;
                hit = new BlockHitResult(p, face, pos, false);
                to = p;
                break;
            }
            last = pos;
        }
        double best = hit.getType() == HitResult.Type.MISS ? Double.MAX_VALUE : from.distanceToSqr(to);
        for (Entity entity : level().getEntitiesOfClass(Entity.class, getBoundingBox().expandTowards(motion).inflate(1.0), this::canHitEntity)) {
            Vec3 entry = clip(entity.getBoundingBox().inflate(0.3), from, to);
            if (entry != null && from.distanceToSqr(entry) < best) {
                best = from.distanceToSqr(entry);
                hit = new EntityHitResult(entity, entry);
            }
        }
        return hit;
    }

    /** Where the segment enters the box, or null when it misses it. */
    private static Vec3 clip(AABB box, Vec3 from, Vec3 to) {
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        double[] start = {from.x, from.y, from.z}, delta = {to.x - from.x, to.y - from.y, to.z - from.z};
        double enter = 0.0, exit = 1.0;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(delta[i]) < 1.0E-9) {
                if (start[i] < min[i] || start[i] > max[i]) return null;
                continue;
            }
            double t1 = (min[i] - start[i]) / delta[i], t2 = (max[i] - start[i]) / delta[i];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
            if (enter > exit) return null;
        }
        return from.add(to.subtract(from).scale(enter));
    }

    @Override
    public void tick() {
        if (!leftOwner && (getOwner() == null || !getOwner().getBoundingBox().inflate(1.0).intersects(getBoundingBox()))) leftOwner = true;
        super.tick();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        // Only the owner's UUID is saved, unlike Minecraft, which also saves LeftOwner; after a
        // reload leftOwner starts false until tick sets it again.
        if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        if (tag.hasUUID("Owner")) this.ownerUUID = tag.getUUID("Owner");
    }
}
