// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }

    public boolean is(Block other) { return block == other; }

    public boolean is(TagKey<Block> tag) { return tag.contains(block); }

    public boolean isAir() { return block.shape == Block.Shape.AIR; }

    public boolean blocksMotion() { return block.shape == Block.Shape.CUBE || block.shape == Block.Shape.PART; }

    /**
     * isSolid is plain blocksMotion here, not Minecraft's own solidity flag.
     */
    public boolean isSolid() { return blocksMotion(); }

    public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) { return block.shape == Block.Shape.CUBE; }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return block.defaultDestroyTime(); }

    public boolean canBeReplaced() { return block.shape == Block.Shape.AIR || block.shape == Block.Shape.REPLACEABLE; }

    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(property + " not in " + block);
        return (T) values.get(property);
    }

    /**
     * Minecraft keeps one shared state for each combination of values and compares states by
     * identity; setValue here builds a fresh state on each call, so compare states with equals,
     * not ==.
     */
    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException(property + "=" + value + " not in " + block);
        }
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        copy.put(property, value);
        return new BlockState(block, copy);
    }

    @Override
    public boolean equals(Object o) { return o instanceof BlockState s && s.block == block && s.values.equals(values); }

    @Override
    public int hashCode() { return block.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() { return block + (values.isEmpty() ? "" : values.toString().replace('{', '[').replace('}', ']')); }
}
