// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> MEAT = create(ResourceLocation.withDefaultNamespace("meat"));

    public static TagKey<Item> create(ResourceLocation location) { return TagKey.create(Registries.ITEM, location); }
}
