// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.nbt;

public class FloatTag extends NumericTag {
    private FloatTag(float data) { super(TAG_FLOAT, data); }

    public static FloatTag valueOf(float data) { return new FloatTag(data); }
}
