// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityCutout(ResourceLocation texture) { return new RenderType("entity_cutout", texture); }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) { return new RenderType("entity_cutout_no_cull", texture); }

    public static RenderType entityTranslucent(ResourceLocation texture) { return new RenderType("entity_translucent", texture); }

    public static RenderType itemEntityTranslucentCull(ResourceLocation texture) { return new RenderType("item_entity_translucent_cull", texture); }

    public static RenderType outline(ResourceLocation texture) { return new RenderType("outline", texture); }

    /**
     * In this stub u and v are ignored, while in the game they offset the scrolling swirl texture.
     */
    public static RenderType energySwirl(ResourceLocation texture, float u, float v) { return new RenderType("energy_swirl", texture); }

    public static RenderType eyes(ResourceLocation texture) { return new RenderType("eyes", texture); }

    public static RenderType armorCutoutNoCull(ResourceLocation texture) { return new RenderType("armor_cutout_no_cull", texture); }

    /**
     * In this stub the texture is null, while the game's armor glint type binds its glint texture.
     */
    public static RenderType armorEntityGlint() { return new RenderType("armor_entity_glint", null); }

    @Override
    public String toString() { return name + (texture == null ? "" : " " + texture); }
}
