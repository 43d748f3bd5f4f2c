/*
 * Item that, when eaten, plays the lick sound and finishes in 10 ticks, half a second at 20 ticks
 * per second.
 */
package net.dalvelio.morecreeps.common.item;

import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SundaeItem extends Item {
	public SundaeItem(Properties properties) {
		super(properties);
	}
	
	@Override
	public SoundEvent getEatingSound() {
		return MoreCreepsSounds.LICK.get();
	}
	
	@Override
	public int getUseDuration(ItemStack pStack, LivingEntity entity) {
		return 10;
	}
}
