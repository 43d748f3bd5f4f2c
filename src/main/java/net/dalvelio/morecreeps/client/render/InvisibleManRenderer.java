/*
 * Draws the invisible man as a vanilla humanoid model baked from this mod's layer, with a
 * held-item layer. It switches to a separate texture while the entity is angry.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.common.entity.monster.InvisibleMan;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class InvisibleManRenderer extends MobRenderer<InvisibleMan, HumanoidModel<InvisibleMan>> {
	public InvisibleManRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new HumanoidModel<>(ctx.bakeLayer(MoreCreepsModelLayers.INVISIBLE_MAN)), 0.5f);
		this.addLayer(new ItemInHandLayer(this, ctx.getItemInHandRenderer()));
	}

	@Override
	public ResourceLocation getTextureLocation(InvisibleMan entity) {
		// An angry entity uses invisiblemanmad.png, and a calm one uses invisibleman.png, so the
		// look follows the anger flag each frame.
		return MoreCreeps.prefix("textures/entity/invisibleman"+(entity.isAngry() ? "mad" : "")+".png");
	}
}
