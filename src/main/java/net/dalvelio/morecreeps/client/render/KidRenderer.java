/*
 * Draws the kid as a vanilla humanoid model baked from this mod's own layer, with a 0.5 shadow
 * radius, no extra layers and one fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.common.entity.passive.Kid;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class KidRenderer extends MobRenderer<Kid, HumanoidModel<Kid>> {

	public KidRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new HumanoidModel<>(ctx.bakeLayer(MoreCreepsModelLayers.KID)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(Kid kid) {
		return MoreCreeps.prefix("textures/entity/kid.png");
	}
}
