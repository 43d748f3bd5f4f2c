// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common;

import net.minecraft.world.entity.LivingEntity;

public class CommonHooks {
    public static void onLivingJump(LivingEntity entity) {
    }
}
