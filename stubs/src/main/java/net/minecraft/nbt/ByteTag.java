// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    private ByteTag(byte data) { super(TAG_BYTE, data); }

    public static ByteTag valueOf(byte data) { return new ByteTag(data); }
}
