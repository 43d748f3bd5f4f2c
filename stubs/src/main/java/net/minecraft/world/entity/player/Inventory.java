// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A player's items: 36 main slots (0-8 the hot bar), 4 armour slots (feet to head) and the off
 * hand. As one container they are numbered 0-35, 36-39 and 40.
 */
public class Inventory {
    public final List<ItemStack> items = filled(36);
    public final List<ItemStack> armor = filled(4);
    public final List<ItemStack> offhand = filled(1);
    private final List<List<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    private int timesChanged;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> filled(int size) {
        ItemStack[] stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.EMPTY);
        return Arrays.asList(stacks);
    }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }

    public int getContainerSize() { return 41; }

    public int countItem(Item item) {
        int count = 0;
        for (int i = 0; i < getContainerSize(); i++) if (getItem(i).is(item)) count += getItem(i).getCount();
        return count;
    }

    public ItemStack getItem(int slot) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) return list.get(slot);
            slot -= list.size();
        }
        return ItemStack.EMPTY;
    }

    public void setItem(int slot, ItemStack stack) {
        for (List<ItemStack> list : compartments) {
            if (slot < list.size()) {
                list.set(slot, stack);
                return;
            }
            slot -= list.size();
        }
    }

    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        setItem(slot, ItemStack.EMPTY);
        return stack;
    }

    public void setChanged() { this.timesChanged++; }

    public boolean contains(ItemStack stack) {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty() && ItemStack.isSameItemSameComponents(getItem(i), stack)) return true;
        return false;
    }

    /** Tops up matching stacks (the selected one first), then fills empty main slots; shrinks the given stack by what went in. */
    /** Adds what fits and drops the rest at the player's feet. */
    public void placeItemBackInInventory(ItemStack stack) {
        add(stack);
        player.drop(stack, false);
    }

    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int i = -1; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack slot = i < 0 ? getSelected() : items.get(i);
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) items.set(i, stack.split(stack.getMaxStackSize()));
        }
        if (player.isCreative()) stack.setCount(0);
        return stack.getCount() < before;
    }
}
