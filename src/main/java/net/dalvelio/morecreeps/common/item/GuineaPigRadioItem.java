/*
 * Plain item limited to one per stack with 100 points of durability, and with no behaviour of its
 * own.
 */
package net.dalvelio.morecreeps.common.item;

import net.minecraft.world.item.Item;

public class GuineaPigRadioItem extends Item {

    public GuineaPigRadioItem(Properties properties) {
        super(properties.stacksTo(1).durability(100));
    }

}
