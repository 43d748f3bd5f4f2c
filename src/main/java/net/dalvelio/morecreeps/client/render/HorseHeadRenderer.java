/*
 * Draws the horse head with a model baked from its own layer, a 0.5 shadow radius, no extra layers
 * and one fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.HorseHeadModel;
import net.dalvelio.morecreeps.common.entity.passive.HorseHead;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class HorseHeadRenderer extends MobRenderer<HorseHead, HorseHeadModel> {

	public HorseHeadRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new HorseHeadModel(ctx.bakeLayer(MoreCreepsModelLayers.HORSE_HEAD)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(HorseHead horseHead) {
		// Every horse head shares this single texture, whatever its state.
		return MoreCreeps.prefix("textures/entity/horsehead.png");
	}
}
