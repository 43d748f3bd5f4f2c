/*
 * Draws the hotdog at three-quarter size, scaling babies down further by their growth. The body
 * texture is chosen by the entity's texture number. An armour layer with its own separately baked
 * model follows the body's pose. When the head slot holds a pet armour item, it draws that model
 * with a suffix-named texture, plus a glint pass for foiled stacks.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.HotdogModel;
import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.dalvelio.morecreeps.common.item.PetArmorItem;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class HotdogRenderer extends MobRenderer<Hotdog, HotdogModel> {
	public HotdogRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new HotdogModel(ctx.bakeLayer(MoreCreepsModelLayers.HOTDOG)), 0.5f);
		this.addLayer(new HotdogArmorLayer(this, new HotdogModel(ctx.bakeLayer(MoreCreepsModelLayers.HOTDOG_ARMOR))));
	}

	@Override
	protected void scale(Hotdog dog, PoseStack poseStack, float partialTickTime) {
		// Adults render at 0.75, and any baby factor multiplies this base.
		float scale = 0.75f;
		if (dog.isBaby()) {
			int age = dog.getAge();
			// A baby's age is negative until it grows up. At -6000 the progress is 1 - 0.25 =
			// 0.75, babyScale = 0.4 + 0.45 = 0.85, and the final scale is 0.6375. A newborn at
			// -24000 gets 0.3.
			float growthProgress = 1 - ((float) -age / 24000.0F);

			// Scale from 0.4 up to 1.0 as the baby grows
			float babyScale = 0.4f + (0.6f * growthProgress);
			scale *= babyScale;
		}
		poseStack.scale(scale, scale, scale);
	}

	@Override
	public ResourceLocation getTextureLocation(Hotdog dog) {
		return MoreCreeps.prefix("textures/entity/hotdog"+dog.getTextureNumber()+".png");
	}

	public static class HotdogArmorLayer extends RenderLayer<Hotdog, HotdogModel> {
		/**
		 * This second model belongs to the layer alone, so posing it never alters the parent body
		 * model.
		 */
		private final HotdogModel model;

		public HotdogArmorLayer(RenderLayerParent<Hotdog, HotdogModel> parent, HotdogModel model) {
			super(parent);
			this.model = model;
		}

		@Override
		public void render(PoseStack ms, MultiBufferSource buffer, int light, Hotdog entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch) {
			// Drawing happens only when the head item is a PetArmorItem. Empty or other items skip
			// the layer.
			if(entity.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof PetArmorItem armor) {
				// Poses the armour model like the body, so the armour follows it.
				this.getParentModel().copyPropertiesTo(this.model);
				this.model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
				this.model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);
				ItemStack armorStack = entity.getItemBySlot(EquipmentSlot.HEAD);
				boolean hasEnchantmentGlint = armorStack.hasFoil();

				// A suffix X resolves to morecreeps:textures/entity/hotdog_X.png, drawn cutout
				// with both faces kept.
				VertexConsumer consumer = buffer.getBuffer(RenderType.armorCutoutNoCull(ResourceLocation.fromNamespaceAndPath("morecreeps", "textures/entity/hotdog_"+armor.getSuffix()+".png")));
				// -1 is opaque white in ARGB, so the armour texture is not tinted.
				int color = -1;
				this.model.renderToBuffer(ms, consumer, light, OverlayTexture.NO_OVERLAY, color);
				// Foiled stacks get a second pass over the same geometry using the armour glint
				// render type.
				if (hasEnchantmentGlint) {
					this.model.renderToBuffer(ms, buffer.getBuffer(RenderType.armorEntityGlint()), light, OverlayTexture.NO_OVERLAY, -1);
				}
			}
		}
	}
}
