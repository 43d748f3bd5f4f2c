// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Walks the mob towards a wanted position: turns it, sets its speed, and jumps up steps. */
public class MoveControl implements Control {
    protected final Mob mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    protected float strafeForwards, strafeRight;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        if (operation != Operation.JUMPING) operation = Operation.MOVE_TO;
    }

    public void strafe(float forwards, float right) {
        this.operation = Operation.STRAFE;
        this.strafeForwards = forwards;
        this.strafeRight = right;
        this.speedModifier = 0.25;
    }

    protected float speed() { return (float) (speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED)); }

    public void tick() {
        if (operation == Operation.STRAFE) {
            // The game swaps a strafe into an unwalkable spot for a plain forward walk; this stub
            // does no such check.
            mob.setSpeed(speed());
            mob.setZza(strafeForwards);
            mob.setXxa(strafeRight);
            operation = Operation.WAIT;
        } else if (operation == Operation.MOVE_TO) {
            operation = Operation.WAIT;
            double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
            if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
                mob.setZza(0.0F);
                return;
            }
            mob.setYRot(Control.rotlerp(mob.getYRot(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, 90.0F));
            mob.setSpeed(speed());
            // The game compares dy with the mob's step height, not a fixed 0.6, and tests the
            // block ahead's shape, not horizontalCollision.
            if (mob.onGround() && (dy > 0.6 && dx * dx + dz * dz < Math.max(1.0F, mob.getBbWidth()) || mob.horizontalCollision)) {
                mob.getJumpControl().jump();
                operation = Operation.JUMPING;
            }
        } else if (operation == Operation.JUMPING) {
            mob.setSpeed(speed());
            if (mob.onGround()) operation = Operation.WAIT;
        } else {
            mob.setZza(0.0F);
        }
    }

    public enum Operation {
        WAIT, MOVE_TO, STRAFE, JUMPING
    }
}
