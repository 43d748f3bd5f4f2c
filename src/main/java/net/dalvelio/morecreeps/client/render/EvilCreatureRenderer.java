/*
 * Renders the evil creature with EvilCreatureModel, which this renderer uses as a HumanoidModel.
 * It draws the model at four times its size with a 2.9 shadow radius and one fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.EvilCreatureModel;
import net.dalvelio.morecreeps.common.entity.monster.EvilCreature;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EvilCreatureRenderer extends MobRenderer<EvilCreature, HumanoidModel<EvilCreature>> {

	public EvilCreatureRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new EvilCreatureModel(ctx.bakeLayer(MoreCreepsModelLayers.EVIL_CREATURE)), 2.9f);
	}

	@Override
	public ResourceLocation getTextureLocation(EvilCreature evilCreature) {
		return MoreCreeps.prefix("textures/entity/evilcreature.png");
	}

	@Override
	protected void scale(EvilCreature evilCreature, PoseStack poseStack, float partialTickTime) {
		// Does not call the parent's scale, so the pose is enlarged exactly fourfold and no base
		// scaling is applied.
		poseStack.scale(4.0f, 4.0f, 4.0f);
	}
}
