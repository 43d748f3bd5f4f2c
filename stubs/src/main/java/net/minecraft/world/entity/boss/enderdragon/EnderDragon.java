// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

/** Named by the mod only as a type to leave alone; this world never spawns one. */
public abstract class EnderDragon extends Mob implements Enemy {
    protected EnderDragon(EntityType<? extends EnderDragon> type, Level level) {
        super(type, level);
    }
}
