// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    private ShortTag(short data) { super(TAG_SHORT, data); }

    public static ShortTag valueOf(short data) { return new ShortTag(data); }
}
