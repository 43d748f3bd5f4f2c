/*
 * Renders the doghouse entity by passing its baked model to NonLivingModelRenderer, with no shadow
 * radius given here, and supplies one fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.DoghouseModel;
import net.dalvelio.morecreeps.common.entity.misc.Doghouse;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class DoghouseRenderer extends NonLivingModelRenderer<Doghouse, DoghouseModel> {

	public DoghouseRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new DoghouseModel(ctx.bakeLayer(MoreCreepsModelLayers.DOG_HOUSE)));
	}

	@Override
	public ResourceLocation getTextureLocation(Doghouse doghouse) {
		return MoreCreeps.prefix("textures/entity/doghouse.png");
	}
}
