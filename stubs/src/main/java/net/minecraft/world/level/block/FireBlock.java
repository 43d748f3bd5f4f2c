// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class FireBlock extends Block {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

    public FireBlock() { super(Shape.REPLACEABLE, 15, 0.6F, AGE); }
}
