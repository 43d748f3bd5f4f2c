package net.dalvelio.morecreeps.common.item.types;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A food item with an extra effect on whoever eats it. The effect is applied first, then the item
 * is eaten as any food is.
 */
public abstract class ConsumableItem extends Item {

    public ConsumableItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Applies the extra effect. Called on the server only, so health and sounds reach the clients
     * from there.
     */
    public abstract void affectConsumer(ItemStack itemStack, Level level, LivingEntity consumer);

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        if (!level.isClientSide) {
            affectConsumer(stack, level, livingEntity);
        }
        // The normal food use: nutrition, the eating sound and one item used up.
        return super.finishUsingItem(stack, level, livingEntity);
    }
}
