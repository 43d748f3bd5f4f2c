/*
 * Renders the evil snowman with its own baked model and a 0.5 shadow radius. It has no scale
 * override, so the model draws at baked size with one fixed texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.EvilSnowmanModel;
import net.dalvelio.morecreeps.common.entity.monster.EvilSnowman;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EvilSnowmanRenderer extends MobRenderer<EvilSnowman, EvilSnowmanModel> {

	public EvilSnowmanRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new EvilSnowmanModel(ctx.bakeLayer(MoreCreepsModelLayers.EVIL_SNOWMAN)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(EvilSnowman evilSnowman) {
		return MoreCreeps.prefix("textures/entity/evilsnowman.png");
	}
}
