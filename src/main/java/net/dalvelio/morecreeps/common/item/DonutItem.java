/*
 * Donut consumable that overrides ConsumableItem's affectConsumer hook to heal the eater by 2
 * health points and play a chewing sound at the eater's position.
 */
package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.item.types.ConsumableItem;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class DonutItem extends ConsumableItem {

    public DonutItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void affectConsumer(ItemStack itemStack, Level level, LivingEntity consumer) {
        consumer.heal(2.0F);
        // With a null player the chew is heard by everyone nearby, the eater included, at half
        // volume and normal pitch.
        level.playSound(null, consumer.getX(), consumer.getY(), consumer.getZ(), MoreCreepsSounds.CHEW.get(), SoundSource.NEUTRAL, 0.5F, 1.0F);
    }
}
