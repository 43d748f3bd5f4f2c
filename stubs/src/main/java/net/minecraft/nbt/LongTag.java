// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    private LongTag(long data) { super(TAG_LONG, data); }

    public static LongTag valueOf(long data) { return new LongTag(data); }
}
