// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** Named by the mod only as a type to leave alone; this world never spawns one. */
public abstract class WitherBoss extends Monster {
    protected WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
    }
}
