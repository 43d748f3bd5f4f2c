/*
 * Draws the hunchback with its own baked model and a 0.5 shadow radius, and swaps to a separate
 * cake texture once the entity is tamed.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.HunchbackModel;
import net.dalvelio.morecreeps.common.entity.passive.Hunchback;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class HunchbackRenderer extends MobRenderer<Hunchback, HunchbackModel> {

	public HunchbackRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new HunchbackModel(ctx.bakeLayer(MoreCreepsModelLayers.HUNCHBACK)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(Hunchback hunchback) {
		// A tamed hunchback uses hunchbackcake.png. Any other uses hunchback.png.
		return MoreCreeps.prefix("textures/entity/hunchback"+(hunchback.isTame() ? "cake" : "")+".png");
	}
}
