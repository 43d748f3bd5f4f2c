// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Holds a ray's two ends and decides which block states stop it; the entity argument is ignored,
 * unlike Minecraft's ClipContext.
 */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final Block block;
    private final Fluid fluid;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
    }

    public Vec3 getFrom() { return from; }

    public Vec3 getTo() { return to; }

    public boolean stopsAt(BlockState state) {
        if (state.is(Blocks.WATER) || state.is(Blocks.LAVA)) return fluid != Fluid.NONE;
        return block == Block.COLLIDER ? state.blocksMotion() : !state.isAir() && !state.canBeReplaced();
    }

    public enum Block {
        COLLIDER, OUTLINE
    }

    public enum Fluid {
        NONE, SOURCE_ONLY, ANY
    }
}
