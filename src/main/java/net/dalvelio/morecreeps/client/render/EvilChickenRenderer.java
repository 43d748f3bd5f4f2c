/*
 * Draws the evil chicken with the vanilla chicken model baked from the mod's own layer. It scales
 * the model to three times its size and feeds the chicken's flap state in as the bob value that
 * drives wing motion.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.common.entity.monster.EvilChicken;
import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class EvilChickenRenderer extends MobRenderer<EvilChicken, ChickenModel<EvilChicken>> {

	public EvilChickenRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new ChickenModel<>(ctx.bakeLayer(MoreCreepsModelLayers.EVIL_CHICKEN)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(EvilChicken evilChicken) {
		return MoreCreeps.prefix("textures/entity/evilchicken.png");
	}

	@Override
	protected float getBob(EvilChicken evilChicken, float partialTicks) {
		float flap = Mth.lerp(partialTicks, evilChicken.oFlap, evilChicken.flap);
		float flapSpeed = Mth.lerp(partialTicks, evilChicken.oFlapSpeed, evilChicken.flapSpeed);
		return (Mth.sin(flap) + 1.0f) * flapSpeed;
	}

	@Override
	protected void scale(EvilChicken evilChicken, PoseStack poseStack, float partialTickTime) {
		// Replaces the parent's scale instead of adding to it, so the model is exactly 3x. The
		// shadow radius stays at 0.5.
		poseStack.scale(3.0f, 3.0f, 3.0f);
	}
}
