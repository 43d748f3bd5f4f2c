// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class WallTorchBlock extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public WallTorchBlock() { super(Shape.THIN, 14, 0.6F, FACING); }
}
