// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Flies the mob straight at the wanted position, without gravity while it moves. */
public class FlyingMoveControl extends MoveControl {
    private final int maxTurn;
    private final boolean hoversInPlace;

    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.maxTurn = maxTurn;
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void tick() {
        if (operation != Operation.MOVE_TO) {
            if (!hoversInPlace) mob.setNoGravity(false);
            mob.setYya(0.0F);
            mob.setZza(0.0F);
            return;
        }
        operation = Operation.WAIT;
        mob.setNoGravity(true);
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getY(), dz = wantedZ - mob.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal * horizontal + dy * dy < 2.5E-7) {
            mob.setYya(0.0F);
            mob.setZza(0.0F);
            return;
        }
        // The game uses FLYING_SPEED whenever the mob is off the ground; falling back to
        // MOVEMENT_SPEED for a mob without that attribute happens only in this stub.
        boolean flying = !mob.onGround() && mob.getAttributes().hasAttribute(Attributes.FLYING_SPEED);
        float speed = (float) (speedModifier * mob.getAttributeValue(flying ? Attributes.FLYING_SPEED : Attributes.MOVEMENT_SPEED));
        mob.setYRot(Control.rotlerp(mob.getYRot(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, 90.0F));
        mob.setXRot(Control.rotlerp(mob.getXRot(), (float) -Math.toDegrees(Math.atan2(dy, horizontal)), maxTurn));
        mob.setSpeed(speed);
        mob.setYya(dy > 0.0 ? speed : -speed);
    }
}
