// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity;

/** Hands, then armour; the index counts within each (armour from the feet up). */
public enum EquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EquipmentSlot(int index) { this.index = index; }

    public int getIndex() { return index; }
}
