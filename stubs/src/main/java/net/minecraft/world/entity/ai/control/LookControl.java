// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head and pitch towards a point for two ticks; after that the head follows the body. */
public class LookControl implements Control {
    protected final Mob mob;
    protected float yMaxRotSpeed, xMaxRotAngle;
    protected int lookAtCooldown;
    protected double wantedX, wantedY, wantedZ;

    public LookControl(Mob mob) { this.mob = mob; }

    public void setLookAt(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        setLookAt(entity.getX(), entity.getEyeY(), entity.getZ(), yMaxRotSpeed, xMaxRotAngle);
    }

    public void setLookAt(double x, double y, double z) { setLookAt(x, y, z, mob.getHeadRotSpeed(), mob.getMaxHeadXRot()); }

    public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.yMaxRotSpeed = yMaxRotSpeed;
        this.xMaxRotAngle = xMaxRotAngle;
        this.lookAtCooldown = 2;
    }

    /**
     * Unlike the game's LookControl, this never zeroes the pitch each tick and never clamps the
     * head yaw to the body while walking, so a look's pitch outlasts it.
     */
    public void tick() {
        if (lookAtCooldown <= 0) {
            mob.setYHeadRot(Control.rotlerp(mob.getYHeadRot(), mob.yBodyRot, 10.0F));
            return;
        }
        lookAtCooldown--;
        double dx = wantedX - mob.getX(), dy = wantedY - mob.getEyeY(), dz = wantedZ - mob.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal > 1.0E-5) mob.setYHeadRot(Control.rotlerp(mob.getYHeadRot(), (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F, yMaxRotSpeed));
        mob.setXRot(Control.rotlerp(mob.getXRot(), (float) -Math.toDegrees(Math.atan2(dy, horizontal)), xMaxRotAngle));
    }
}
