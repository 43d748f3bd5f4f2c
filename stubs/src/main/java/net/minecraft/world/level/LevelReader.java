// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean canSeeSky(BlockPos pos);
}
