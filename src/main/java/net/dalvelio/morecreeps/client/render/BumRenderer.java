/*
 * Draws the bum with the vanilla humanoid model baked from the mod's own BUM layer, and swaps its
 * texture based on the entity's rich flag.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.common.entity.passive.Bum;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BumRenderer extends MobRenderer<Bum, HumanoidModel<Bum>> {

	public BumRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new HumanoidModel<>(ctx.bakeLayer(MoreCreepsModelLayers.BUM)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(Bum bum) {
		// isRich is read each time a texture is requested; when true the texture is
		// bumdressed.png, otherwise bum.png.
		return bum.isRich() ? MoreCreeps.prefix("textures/entity/bumdressed.png") : MoreCreeps.prefix("textures/entity/bum.png");
	}
}
