/*
 * Renders the evil pig mob with its own baked model, a 0.5 shadow radius and one fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.EvilPigModel;
import net.dalvelio.morecreeps.common.entity.monster.EvilPig;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EvilPigRenderer extends MobRenderer<EvilPig, EvilPigModel> {

	public EvilPigRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new EvilPigModel(ctx.bakeLayer(MoreCreepsModelLayers.EVIL_PIG)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(EvilPig evilPig) {
		return MoreCreeps.prefix("textures/entity/evilpig.png");
	}
}
