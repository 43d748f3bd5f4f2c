package net.dalvelio.morecreeps.util;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InventoryHelper {
    /**
     * Takes count of the item out of the inventory, spread over as many slots as needed. Either
     * the whole amount is taken and this returns true, or nothing is taken and it returns false.
     */
    public static boolean takeItem(Inventory inv, Item item, int count) {
        int held = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.is(item)) {
                held += stack.getCount();
            }
        }
        if (held < count) {
            return false;
        }

        int left = count;
        for (int i = 0; i < inv.getContainerSize() && left > 0; i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.is(item)) {
                int taken = Math.min(left, stack.getCount());
                stack.shrink(taken);
                left -= taken;
            }
        }
        inv.setChanged();
        return true;
    }
}
