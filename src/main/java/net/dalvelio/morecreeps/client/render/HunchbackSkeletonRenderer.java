/*
 * Draws the hunchback skeleton using vanilla's skeleton model, baked from this mod's own layer,
 * plus a layer that shows held items. The texture comes from the entity's skin index.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.common.entity.passive.HunchbackSkeleton;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class HunchbackSkeletonRenderer extends MobRenderer<HunchbackSkeleton, SkeletonModel<HunchbackSkeleton>> {
	public HunchbackSkeletonRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new SkeletonModel<>(ctx.bakeLayer(MoreCreepsModelLayers.HUNCHBACK_SKELETON)), 0.5f);
		this.addLayer(new ItemInHandLayer(this, ctx.getItemInHandRenderer()));
	}

	@Override
	public ResourceLocation getTextureLocation(HunchbackSkeleton skeleton) {
		// The index is appended to the name, so index 1 gives
		// textures/entity/hunchbackskeleton1.png. A texture must exist for each index the entity
		// can report.
		return MoreCreeps.prefix("textures/entity/hunchbackskeleton"+skeleton.getSkinIndex()+".png");
	}
}
