/*
 * Lolly consumable that overrides ConsumableItem's affectConsumer hook to heal the eater by 2
 * health points and play the lolly sound at the eater's position.
 */
package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.item.types.ConsumableItem;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LollyItem extends ConsumableItem {

    public LollyItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public void affectConsumer(ItemStack itemStack, Level level, LivingEntity consumer) {
        consumer.heal(2.0F);
        // The null player makes the sound audible to everyone nearby, at half volume and normal
        // pitch.
        level.playSound(null, consumer.getX(), consumer.getY(), consumer.getZ(), MoreCreepsSounds.LOLLY.get(), SoundSource.NEUTRAL, 0.5f, 1.0F);
    }
}
