// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public class ItemParticleOption implements ParticleOptions {
    private final ParticleType<ItemParticleOption> type;
    private final ItemStack itemStack;

    /**
     * Accepts an empty stack; Minecraft's constructor throws for one.
     */
    public ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) {
        this.type = type;
        this.itemStack = itemStack.copy();
    }

    public ItemStack getItem() { return itemStack; }

    @Override
    public ParticleType<ItemParticleOption> getType() { return type; }
}
