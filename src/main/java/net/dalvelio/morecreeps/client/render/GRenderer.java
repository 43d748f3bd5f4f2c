/*
 * Renders G entities with GModel baked from the G layer, with a 0.5 shadow radius and the fixed
 * g.png texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.GModel;
import net.dalvelio.morecreeps.common.entity.monster.G;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class GRenderer extends MobRenderer<G, GModel> {

	public GRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new GModel(ctx.bakeLayer(MoreCreepsModelLayers.G)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(G g) {
		return MoreCreeps.prefix("textures/entity/g.png");
	}
}
