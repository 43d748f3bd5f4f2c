// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface LevelAccessor extends LevelReader {
    RandomSource getRandom();
}
