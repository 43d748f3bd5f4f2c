/*
 * Renders the evil light with no shadow. It draws the model twice: first with the base texture,
 * then through an eyes-style layer that uses a glow texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.EvilLightModel;
import net.dalvelio.morecreeps.common.entity.monster.EvilLight;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.resources.ResourceLocation;

public class EvilLightRenderer extends MobRenderer<EvilLight, EvilLightModel> {

	/**
	 * Built once and shared by every instance. RenderType.eyes draws at full brightness whatever
	 * the surrounding light, which makes the glow texture show in darkness.
	 */
	private static final RenderType GLOW = RenderType.eyes(ResourceLocation.fromNamespaceAndPath("morecreeps", "textures/entity/evillightglow.png"));

	public EvilLightRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new EvilLightModel(ctx.bakeLayer(MoreCreepsModelLayers.EVIL_LIGHT)), 0.0f);
		// The anonymous EyesLayer only has to supply its render type; the layer itself handles
		// drawing the parent model with that type.
		this.addLayer(new EyesLayer<>(this) {
			@Override
			public RenderType renderType() {
				return GLOW;
			}
		});
	}

	@Override
	public ResourceLocation getTextureLocation(EvilLight evilLight) {
		return MoreCreeps.prefix("textures/entity/evillight.png");
	}
}
