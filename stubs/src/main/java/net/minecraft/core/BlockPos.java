// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.util.Mth;

public class BlockPos extends Vec3i {
    public static final Codec<BlockPos> CODEC = Codec.INT.listOf().comapFlatMap(l -> l.size() == 3
            ? DataResult.success(new BlockPos(l.get(0), l.get(1), l.get(2))) : DataResult.error(() -> "Not [x, y, z]: " + l),
            p -> List.of(p.getX(), p.getY(), p.getZ()));

    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos(Mth.floor(x), Mth.floor(y), Mth.floor(z));
    }

    public static BlockPos containing(Position pos) { return containing(pos.x(), pos.y(), pos.z()); }

    /**
     * Builds a full list of new positions with x changing fastest, then z, then y; Minecraft walks
     * x, then y, then z, and hands out one reused mutable position.
     */
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) {
        List<BlockPos> list = new ArrayList<>();
        for (int y = Math.min(a.getY(), b.getY()); y <= Math.max(a.getY(), b.getY()); y++) {
            for (int z = Math.min(a.getZ(), b.getZ()); z <= Math.max(a.getZ(), b.getZ()); z++) {
                for (int x = Math.min(a.getX(), b.getX()); x <= Math.max(a.getX(), b.getX()); x++) {
                    list.add(new BlockPos(x, y, z));
                }
            }
        }
        return list;
    }

    public BlockPos immutable() { return this; }

    public BlockPos offset(int dx, int dy, int dz) { return new BlockPos(getX() + dx, getY() + dy, getZ() + dz); }

    public BlockPos above() { return offset(0, 1, 0); }

    public BlockPos below() { return offset(0, -1, 0); }

    public BlockPos relative(Direction direction) {
        return offset(direction.getStepX(), direction.getStepY(), direction.getStepZ());
    }
}
