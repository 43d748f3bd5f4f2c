// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.attributes;

/** A named number a living entity has, with a default and bounds. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue, min, max;

    protected Attribute(String descriptionId, double defaultValue, double min, double max) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
    }

    public double getDefaultValue() { return defaultValue; }

    public double sanitizeValue(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }

    public String getDescriptionId() { return descriptionId; }

    @Override
    public String toString() { return descriptionId; }
}
