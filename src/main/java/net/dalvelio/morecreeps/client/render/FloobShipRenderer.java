/*
 * Renders the floob ship at twice its model size, with a 2.8 shadow radius and one fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.FloobShipModel;
import net.dalvelio.morecreeps.common.entity.passive.FloobShip;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class FloobShipRenderer extends MobRenderer<FloobShip, FloobShipModel> {

	public FloobShipRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new FloobShipModel(ctx.bakeLayer(MoreCreepsModelLayers.FLOOB_SHIP)), 2.8f);
	}

	@Override
	public ResourceLocation getTextureLocation(FloobShip floobShip) {
		return MoreCreeps.prefix("textures/entity/floobship.png");
	}

	@Override
	protected void scale(FloobShip floobShip, PoseStack poseStack, float partialTickTime) {
		// Replaces the parent's scale rather than adding to it, so the ship is exactly 2x. The
		// shadow radius set in the constructor is not changed by this.
		poseStack.scale(2.0f, 2.0f, 2.0f);
	}
}
