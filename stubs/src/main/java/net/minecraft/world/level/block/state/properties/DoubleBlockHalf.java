// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block.state.properties;

public enum DoubleBlockHalf {
    UPPER, LOWER
}
