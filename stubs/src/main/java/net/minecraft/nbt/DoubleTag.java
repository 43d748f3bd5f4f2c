// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.nbt;

public class DoubleTag extends NumericTag {
    private DoubleTag(double data) { super(TAG_DOUBLE, data); }

    public static DoubleTag valueOf(double data) { return new DoubleTag(data); }
}
