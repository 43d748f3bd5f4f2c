// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final byte id;
    private final Number data;

    NumericTag(byte id, Number data) {
        this.id = id;
        this.data = data;
    }

    @Override
    public byte getId() { return id; }

    public Number getAsNumber() { return data; }

    @Override
    public Tag copy() { return this; }

    @Override
    public boolean equals(Object o) { return o instanceof NumericTag t && t.id == id && t.data.equals(data); }

    @Override
    public int hashCode() { return data.hashCode(); }

    /**
     * Prints no type suffix, while Minecraft prints 1b, 2s, 3L, 1.5f and 1.5d.
     */
    @Override
    public String toString() { return data.toString(); }
}
