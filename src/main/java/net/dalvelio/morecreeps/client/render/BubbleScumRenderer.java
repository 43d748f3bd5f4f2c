/*
 * Renders the bubble scum mob with its own baked model and a 0.5 shadow radius. It has no scale
 * override or extra layers, so the model draws at its baked size with one fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.BubbleScumModel;
import net.dalvelio.morecreeps.common.entity.passive.BubbleScum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BubbleScumRenderer extends MobRenderer<BubbleScum, BubbleScumModel> {

	public BubbleScumRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new BubbleScumModel(ctx.bakeLayer(MoreCreepsModelLayers.BUBBLE_SCUM)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(BubbleScum scum) {
		return MoreCreeps.prefix("textures/entity/bubblescum.png");
	}
}
