// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** What a mob sees: line of sight, looked up afresh on each call. */
public class Sensing {
    private final Mob mob;

    public Sensing(Mob mob) {
        this.mob = mob;
    }

    public boolean hasLineOfSight(Entity entity) {
        return mob.hasLineOfSight(entity);
    }
}
