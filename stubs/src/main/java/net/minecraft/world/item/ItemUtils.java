// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ItemUtils {
    public static InteractionResultHolder<ItemStack> startUsingInstantly(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    public static ItemStack createFilledResult(ItemStack stack, Player player, ItemStack result) {
        // Creative gets nothing here; Minecraft adds the result if the inventory lacks it.
        if (player.hasInfiniteMaterials()) return stack;
        stack.shrink(1);
        if (stack.isEmpty()) return result;
        if (!player.getInventory().add(result)) player.drop(result, false);
        return stack;
    }
}
