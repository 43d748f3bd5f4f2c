/*
 * Holds a Sneaky Sal's deals as an ordered list and converts it to and from NBT. Each
 * SneakySal.SalDeal reads and writes its own compound inside a Deals list.
 */
package net.dalvelio.morecreeps.util;

import java.util.ArrayList;

import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public class SalDeals extends ArrayList<SneakySal.SalDeal> {

    private static final long serialVersionUID = 517061320365924996L;

    public SalDeals() {
        super();
    }

    /**
     * Reads deals in list order and passes the registry lookup through to each deal.
     */
    public SalDeals(CompoundTag compound, HolderLookup.Provider registry) {
        // A missing key, or a list of another type, yields an empty list and so no deals.
        ListTag deals = compound.getList("Deals", Tag.TAG_COMPOUND);
        for (int i = 0; i < deals.size(); i++) {
            add(new SneakySal.SalDeal(deals.getCompound(i), registry));
        }
    }

    /**
     * Writes deals in index order under Deals as compounds, the key and type the reading
     * constructor expects, so a reload keeps their order. An empty list still writes an empty
     * Deals entry.
     */
    public CompoundTag createTag(HolderLookup.Provider registry) {
        CompoundTag compound = new CompoundTag();
        ListTag deals = new ListTag();

        for (int i = 0; i < this.size(); i++) {
            SneakySal.SalDeal deal = this.get(i);
            deals.add(deal.createTag(registry));
        }
        compound.put("Deals", deals);
        return compound;
    }
}
