/*
 * Renders the floob mob with its own model and a 0.5 shadow radius. It adds FloobItemLayer, which
 * places held items in the floob's hands using its own transforms. The layer keeps the
 * ItemInHandRenderer from the context and uses it to draw each held stack.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.FloobModel;
import net.dalvelio.morecreeps.common.entity.monster.Floob;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class FloobRenderer extends MobRenderer<Floob, FloobModel> {

	public FloobRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new FloobModel(ctx.bakeLayer(MoreCreepsModelLayers.FLOOB)), 0.5f);
		this.addLayer(new FloobItemLayer(this, ctx.getItemInHandRenderer()));
	}

	@Override
	public ResourceLocation getTextureLocation(Floob floob) {
		return MoreCreeps.prefix("textures/entity/floob.png");
	}

	/**
	 * Keeps the item renderer in its own field so the overridden arm method can draw with it
	 * directly.
	 */
	public static class FloobItemLayer extends ItemInHandLayer<Floob, FloobModel> {

		private final ItemInHandRenderer renderer;

		public FloobItemLayer(RenderLayerParent<Floob, FloobModel> renderLayerParent, ItemInHandRenderer itemInHandRenderer) {
			super(renderLayerParent, itemInHandRenderer);
			this.renderer = itemInHandRenderer;
		}

		/**
		 * Replaces ItemInHandLayer's placement for each arm. Empty stacks draw nothing, and push
		 * and pop keep these transforms from leaking into other layers.
		 */
		protected void renderArmWithItem(LivingEntity livingEntity, ItemStack itemStack, ItemDisplayContext itemDisplayContext, HumanoidArm arm, PoseStack ms, MultiBufferSource buffer, int light) {
			if (!itemStack.isEmpty()) {
				ms.pushPose();
				// Moves the pose to the model's hand for this arm; FloobModel must be able to
				// locate each hand.
				this.getParentModel().translateToHand(arm, ms);
				ms.mulPose(Axis.XP.rotationDegrees(-90.0f));
				ms.mulPose(Axis.YP.rotationDegrees(180.0f));
				boolean leftArm = arm == HumanoidArm.LEFT;
				// Offsets sideways by plus or minus 1/16 depending on the arm; the left arm gets
				// -0.0625, mirroring the right. The item then moves 0.1 on Y and -0.87 on Z, tilts
				// 45 degrees and is halved in size.
				ms.translate((float) (leftArm ? -1 : 1) / 16.0f, 0.1, -0.87);
				ms.mulPose(Axis.XP.rotationDegrees(45.0F));
				ms.scale(0.5F, 0.5f, 0.5f);
				// Passing leftArm lets the item renderer mirror the item for the left hand.
				this.renderer.renderItem(livingEntity, itemStack, itemDisplayContext, leftArm, ms, buffer, light);
				ms.popPose();
			}
		}
	}
}
