// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    private IntTag(int data) { super(TAG_INT, data); }

    public static IntTag valueOf(int data) { return new IntTag(data); }
}
