/*
 * Renders the blorp mob with its own baked model at half size, with a 0.9 shadow radius and one
 * fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.BlorpModel;
import net.dalvelio.morecreeps.common.entity.monster.Blorp;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BlorpRenderer extends MobRenderer<Blorp, BlorpModel> {

	public BlorpRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new BlorpModel(ctx.bakeLayer(MoreCreepsModelLayers.BLORP)), 0.9f);
	}

	@Override
	protected void scale(Blorp blorp, PoseStack poseStack, float partialTickTime) {
		super.scale(blorp, poseStack, partialTickTime);
		// Halves the model after the parent's scaling. The shadow radius is set separately in the
		// constructor, so this call does not shrink the shadow.
		poseStack.scale(0.5f, 0.5f, 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(Blorp blorp) {
		return MoreCreeps.prefix("textures/entity/blorp.png");
	}
}
