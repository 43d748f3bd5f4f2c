/*
 * Pet armor item holding fixed extra health, extra damage and a suffix string set at construction
 * and exposed through getters. It is always enchantable, from a table or a book, with
 * enchantability 15.
 */
package net.dalvelio.morecreeps.common.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PetArmorItem extends Item {

    private final float health;
    private final float damage;
    private final String suffix;

    public PetArmorItem(float health, float damage, String suffix, Properties properties) {
        super(properties);

        this.health = health;
        this.damage = damage;
        this.suffix = suffix;
    }

    public float getExtraHealth() {
        return health;
    }

    public float getExtraDamage() {
        return damage;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public int getEnchantmentValue() {
        // Higher enchantability gives better table enchantments; 15 is a fixed value shared by
        // every instance.
        return 15;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        return true;
    }

    @Override
    public boolean isBookEnchantable(ItemStack stack, ItemStack book) {
        return true;
    }
}
