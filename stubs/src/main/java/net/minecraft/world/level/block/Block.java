// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Built from a coarse Shape, light level and friction instead of Minecraft's block properties; the
 * default state takes each property's first possible value.
 */
public class Block implements ItemLike {
    public static final int UPDATE_ALL = 3;

    public enum Shape {
        AIR,
        CUBE,
        PART,
        THIN,
        REPLACEABLE
    }

    public final Shape shape;
    public final int lightEmission;
    private final float friction;
    /**
     * Defaults to 1 here, while Minecraft's block properties default to 0.
     */
    private float destroyTime = 1.0F;
    private final BlockState defaultState;

    public Block(Shape shape, int lightEmission, float friction, Property<?>... properties) {
        this.shape = shape;
        this.lightEmission = lightEmission;
        this.friction = friction;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().get(0));
        this.defaultState = new BlockState(this, values);
    }

    public final BlockState defaultBlockState() { return defaultState; }

    /** An unbreakable block, such as bedrock, has a destroy time of -1. */
    public Block unbreakable() {
        this.destroyTime = -1.0F;
        return this;
    }

    public float defaultDestroyTime() { return destroyTime; }

    public float getFriction() { return friction; }

    public float getFriction(BlockState state, LevelReader level, BlockPos pos, Entity entity) { return getFriction(); }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    @Override
    public Item asItem() {
        Item item = BuiltInRegistries.ITEM.get(BuiltInRegistries.BLOCK.getKey(this));
        return item == null ? Items.AIR : item;
    }

    @Override
    public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
