/*
 * Draws the lolliman with a model baked from its own layer, a 0.5 shadow radius, no extra layers
 * and one texture shared by every instance.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.LollimanModel;
import net.dalvelio.morecreeps.common.entity.passive.Lolliman;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class LollimanRenderer extends MobRenderer<Lolliman, LollimanModel> {

	public LollimanRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new LollimanModel(ctx.bakeLayer(MoreCreepsModelLayers.LOLLIMAN)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(Lolliman lolliman) {
		return MoreCreeps.prefix("textures/entity/lolliman.png");
	}
}
