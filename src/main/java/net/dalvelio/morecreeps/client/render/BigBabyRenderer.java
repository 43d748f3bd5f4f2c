/*
 * Draws the big baby mob at four times its model size with a 2.9 shadow radius, and picks its
 * texture again on every frame from the entity's state.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.BigBabyModel;
import net.dalvelio.morecreeps.common.entity.monster.BigBaby;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BigBabyRenderer extends MobRenderer<BigBaby, BigBabyModel> {

	public BigBabyRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new BigBabyModel(ctx.bakeLayer(MoreCreepsModelLayers.BIG_BABY)), 2.9f);
	}

	@Override
	protected void scale(BigBaby bigBaby, PoseStack poseStack, float partialTickTime) {
		super.scale(bigBaby, poseStack, partialTickTime);
		// Runs after the parent's scale, so the 4x growth stacks on top of any base scaling.
		poseStack.scale(4.0f, 4.0f, 4.0f);
	}

	@Override
	public ResourceLocation getTextureLocation(BigBaby bigBaby) {
		// Checks run in order: the hurt texture wins over the aggressive one, and aggression pins
		// frame 0. Otherwise frames cycle every 60 ticks; at tickCount 130, 130 / 60 = 2 and 2 % 4
		// = 2, so bigbaby2.png is used.
		if (bigBaby.hurtTime > 0) {
			return MoreCreeps.prefix("textures/entity/bigbabybop.png");
		}
		if (bigBaby.isAggressive()) {
			return MoreCreeps.prefix("textures/entity/bigbaby0.png");
		}
		return MoreCreeps.prefix("textures/entity/bigbaby" + (bigBaby.tickCount / 60) % 4 + ".png");
	}
}
