// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** An entity drawn as an item. */
public interface ItemSupplier {
    ItemStack getItem();
}
