// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Asks the mob to jump on its next step. */
public class JumpControl implements Control {
    private final Mob mob;
    protected boolean jump;

    public JumpControl(Mob mob) { this.mob = mob; }

    public void jump() { this.jump = true; }

    public void tick() {
        mob.setJumping(jump);
        this.jump = false;
    }
}
