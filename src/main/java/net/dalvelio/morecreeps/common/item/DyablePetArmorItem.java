/*
 * Pet armor subtype that adds no behaviour; it passes health, damage, suffix and properties
 * straight to PetArmorItem.
 */
package net.dalvelio.morecreeps.common.item;

import net.minecraft.world.item.Item;

public class DyablePetArmorItem extends PetArmorItem {
    public DyablePetArmorItem(float health, float damage, String suffix, Item.Properties properties) {
        super(health, damage, suffix, properties);
    }
}
