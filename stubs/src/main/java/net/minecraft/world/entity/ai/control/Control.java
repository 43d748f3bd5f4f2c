// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;

public interface Control {
    /** Turns from the angle towards the target angle by at most max degrees. */
    static float rotlerp(float from, float to, float max) {
        return from + Mth.clamp(Mth.wrapDegrees(to - from), -max, max);
    }
}
