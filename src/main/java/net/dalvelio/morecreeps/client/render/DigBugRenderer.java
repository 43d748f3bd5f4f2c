/*
 * Renders the dig bug mob with its own baked model and a 0.5 shadow radius, taking the texture
 * from the entity's current skin frame.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.DigBugModel;
import net.dalvelio.morecreeps.common.entity.monster.DigBug;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DigBugRenderer extends MobRenderer<DigBug, DigBugModel> {

	public DigBugRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new DigBugModel(ctx.bakeLayer(MoreCreepsModelLayers.DIG_BUG)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(DigBug digBug) {
		// The file name is built from the frame number; frame 2, for example, gives digbug2.png. A
		// texture must exist for every value getSkinFrame can return.
		return MoreCreeps.prefix("textures/entity/digbug" + digBug.getSkinFrame() + ".png");
	}
}
