// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;

/** The attributes a kind of entity has, with their base values. */
public class AttributeSupplier {
    private final Map<Holder<Attribute>, Double> instances;

    private AttributeSupplier(Map<Holder<Attribute>, Double> instances) { this.instances = Map.copyOf(instances); }

    public static Builder builder() { return new Builder(); }

    public Set<Holder<Attribute>> attributes() { return instances.keySet(); }

    public boolean hasAttribute(Holder<Attribute> attribute) { return instances.containsKey(attribute); }

    /**
     * Takes no change-listener argument, unlike the game's createInstance; as there, an attribute
     * the supplier lacks gives null.
     */
    public AttributeInstance createInstance(Holder<Attribute> attribute) {
        Double base = instances.get(attribute);
        return base == null ? null : new AttributeInstance(attribute, base);
    }

    public static class Builder {
        private final Map<Holder<Attribute>, Double> instances = new HashMap<>();

        public Builder add(Holder<Attribute> attribute) { return add(attribute, attribute.value().getDefaultValue()); }

        public Builder add(Holder<Attribute> attribute, double value) {
            instances.put(attribute, value);
            return this;
        }

        public AttributeSupplier build() { return new AttributeSupplier(instances); }
    }
}
