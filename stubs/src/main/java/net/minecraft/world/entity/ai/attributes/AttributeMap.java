// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

/** The attribute instances of one entity, made from its type's supplier when first asked for. */
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Holder<Attribute>, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) { this.supplier = supplier; }

    public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.computeIfAbsent(attribute, supplier::createInstance); }

    public boolean hasAttribute(Holder<Attribute> attribute) { return supplier.hasAttribute(attribute); }

    public double getValue(Holder<Attribute> attribute) {
        if (!hasAttribute(attribute)) throw new IllegalArgumentException("Can't find attribute " + attribute.value());
        return getInstance(attribute).getValue();
    }

    /** Each instance made so far: its base value and modifiers. */
    public ListTag save() {
        ListTag list = new ListTag();
        instances.forEach((attribute, instance) -> {
            CompoundTag entry = new CompoundTag();
            // Entries are keyed by description id, which load matches against; the game keys them
            // by the attribute's registry name.
            entry.putString("id", attribute.value().getDescriptionId());
            entry.putDouble("base", instance.getBaseValue());
            ListTag modifiers = new ListTag();
            for (AttributeModifier m : instance.getModifiers()) {
                CompoundTag mod = new CompoundTag();
                mod.putString("id", m.id().toString());
                mod.putDouble("amount", m.amount());
                mod.putString("operation", m.operation().name());
                modifiers.add(mod);
            }
            entry.put("modifiers", modifiers);
            list.add(entry);
        });
        return list;
    }

    public void load(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.getCompound(i);
            for (Holder<Attribute> attribute : supplier.attributes()) {
                // An id matching none of this type's attributes is skipped without notice; the
                // game logs a warning when the id names no registered attribute.
                if (!attribute.value().getDescriptionId().equals(entry.getString("id"))) continue;
                AttributeInstance instance = getInstance(attribute);
                instance.setBaseValue(entry.getDouble("base"));
                ListTag modifiers = entry.getList("modifiers", 10);
                for (int j = 0; j < modifiers.size(); j++) {
                    CompoundTag mod = modifiers.getCompound(j);
                    instance.addOrReplacePermanentModifier(new AttributeModifier(ResourceLocation.parse(mod.getString("id")),
                            mod.getDouble("amount"), AttributeModifier.Operation.valueOf(mod.getString("operation"))));
                }
            }
        }
    }
}
