// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final IntegerProperty AGE_7 = IntegerProperty.create("age", 0, 7);
    public static final IntegerProperty AGE_15 = IntegerProperty.create("age", 0, 15);
    public static final IntegerProperty MOISTURE = IntegerProperty.create("moisture", 0, 7);
    public static final IntegerProperty STAGE = IntegerProperty.create("stage", 0, 1);
    public static final DirectionProperty HORIZONTAL_FACING =
            DirectionProperty.create("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    /**
     * Possible values run LOWER, UPPER here; Minecraft lists them in enum order, UPPER first.
     */
    public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF =
            EnumProperty.create("half", DoubleBlockHalf.LOWER, DoubleBlockHalf.UPPER);
    public static final EnumProperty<DoorHingeSide> DOOR_HINGE = EnumProperty.create("hinge", DoorHingeSide.LEFT, DoorHingeSide.RIGHT);
}
