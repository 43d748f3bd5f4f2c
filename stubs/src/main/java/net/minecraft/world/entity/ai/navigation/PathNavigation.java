// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Takes the mob straight towards a spot or an entity (no path finding): each tick it hands the
 * target to the move control, until the mob is there or has made no headway for five seconds.
 */
public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected double speedModifier;
    private Vec3 targetPos;
    private Entity targetEntity;
    private int stuckTicks;
    private double lastDistance;
    protected boolean canFloat, canOpenDoors, canPassDoors = true;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) { return start(new Vec3(x, y, z), null, speed); }

    public boolean moveTo(Entity entity, double speed) { return start(entity.position(), entity, speed); }

    private boolean start(Vec3 pos, Entity entity, double speed) {
        this.targetPos = pos;
        this.targetEntity = entity;
        this.speedModifier = speed;
        this.stuckTicks = 0;
        this.lastDistance = Double.MAX_VALUE;
        return true;
    }

    public void setSpeedModifier(double speed) { this.speedModifier = speed; }

    public boolean isDone() { return targetPos == null; }

    public void stop() {
        this.targetPos = null;
        this.targetEntity = null;
    }

    /** Whether the mob may stand at this spot: on top of a block that stops motion. */
    public boolean isStableDestination(BlockPos pos) { return level.getBlockState(pos.below()).blocksMotion(); }

    /** The distance that counts for arriving; ground mobs leave out height. */
    protected double distanceTo(Vec3 pos) { return new Vec3(pos.x - mob.getX(), 0.0, pos.z - mob.getZ()).length(); }

    public void tick() {
        if (targetPos == null) return;
        if (targetEntity != null && targetEntity.isRemoved()) {
            stop();
            return;
        }
        if (targetEntity != null) targetPos = targetEntity.position();
        double distance = distanceTo(targetPos);
        double reach = targetEntity != null ? (mob.getBbWidth() + targetEntity.getBbWidth()) / 2.0 + 0.5 : Math.max(0.5, mob.getBbWidth() / 2.0);
        if (distance < lastDistance - 0.01) {
            this.lastDistance = distance;
            this.stuckTicks = 0;
        }
        if (distance < reach || ++stuckTicks > 100) stop();
        else mob.getMoveControl().setWantedPosition(targetPos.x, targetPos.y, targetPos.z, speedModifier);
    }

    public void setCanFloat(boolean canFloat) { this.canFloat = canFloat; }

    public void setCanOpenDoors(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }

    public void setCanPassDoors(boolean canPassDoors) { this.canPassDoors = canPassDoors; }
}
