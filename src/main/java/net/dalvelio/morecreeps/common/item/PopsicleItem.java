/*
 * Popsicle item that reports the lick sound as its eating sound and cuts its use time to 10 ticks.
 */
package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PopsicleItem extends Item {

    public PopsicleItem(Properties properties) {
        super(properties);
    }

    public SoundEvent getEatingSound() {
        return MoreCreepsSounds.LICK.get();
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 10;
    }
}
