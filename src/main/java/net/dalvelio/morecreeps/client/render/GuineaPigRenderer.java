/*
 * Draws the guinea pig at half size, and shrinks babies further by how far they are from growing
 * up. The body texture is chosen by the entity's texture number. An armour layer owns a second
 * model baked from the armour layer definition. When a pet armour item sits in the head slot, that
 * layer copies the body's pose into its model, draws it with an armour texture named by the item's
 * suffix, and adds a glint pass for foiled stacks.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.GuineaPigModel;
import net.dalvelio.morecreeps.common.entity.passive.GuineaPig;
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

public class GuineaPigRenderer extends MobRenderer<GuineaPig, GuineaPigModel> {
	public GuineaPigRenderer(EntityRendererProvider.Context ctx) {
		// The 0.3 shadow radius is smaller than most renderers here, to match the smaller model.
		super(ctx, new GuineaPigModel(ctx.bakeLayer(MoreCreepsModelLayers.GUINEA_PIG)), 0.3f);
		this.addLayer(new GuineaPigArmorLayer(this, new GuineaPigModel(ctx.bakeLayer(MoreCreepsModelLayers.GUINEA_PIG_ARMOR))));
	}

	@Override
	public ResourceLocation getTextureLocation(GuineaPig pig) {
		return MoreCreeps.prefix("textures/entity/guinea_pig"+pig.getTextureNumber()+".png");
	}

	@Override
	protected void scale(GuineaPig pig, PoseStack poseStack, float partialTickTime) {
		// Adults stay at 0.5, and baby sizes are multiplied onto this value.
		float scale = 0.5f;
		if (pig.isBaby()) {
			int age = pig.getAge();
			// A baby's age is negative and counts up to zero. At -12000 the progress is 1 - 0.5 =
			// 0.5, so babyScale = 0.4 + 0.3 = 0.7 and the final scale is 0.35. At -24000 the scale
			// is 0.2.
			float growthProgress = 1 - ((float) -age / 24000.0F);

			// Scale from 0.4 up to 1.0 as the baby grows
			float babyScale = 0.4f + (0.6f * growthProgress);
			scale *= babyScale;
		}
		poseStack.scale(scale, scale, scale);
	}

	public static class GuineaPigArmorLayer extends RenderLayer<GuineaPig, GuineaPigModel> {

		/**
		 * This model is separate from the body model, so posing it for armour leaves the parent
		 * model untouched.
		 */
		private final GuineaPigModel model;

		public GuineaPigArmorLayer(RenderLayerParent<GuineaPig, GuineaPigModel> parent, GuineaPigModel model) {
			super(parent);
			this.model = model;
		}

		@Override
		public void render(PoseStack ms, MultiBufferSource buffer, int light, GuineaPig entity,
						   float limbSwing, float limbSwingAmount, float partialTicks,
						   float ageInTicks, float headYaw, float headPitch) {
			// The pattern binds the armour only when the head item is a PetArmorItem. For any
			// other item, or an empty slot, nothing is drawn.
			if(entity.getItemBySlot(EquipmentSlot.HEAD).getItem() instanceof PetArmorItem armor) {
				// Properties are copied first, then the limbs are prepared and animated, so the
				// armour matches the body's pose and state for this frame.
				this.getParentModel().copyPropertiesTo(this.model);
				this.model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
				this.model.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);

				ItemStack armorStack = entity.getItemBySlot(EquipmentSlot.HEAD);
				boolean hasEnchantmentGlint = armorStack.hasFoil();

				// A suffix X gives morecreeps:textures/entity/guinea_pig_X.png. Cutout with no
				// culling keeps both faces of thin armour planes.
				VertexConsumer consumer = buffer.getBuffer(RenderType.armorCutoutNoCull(ResourceLocation.fromNamespaceAndPath("morecreeps", "textures/entity/guinea_pig_"+armor.getSuffix()+".png")));
				// -1 has every ARGB bit set, which is opaque white, so the texture is drawn
				// untinted.
				int color = -1;
				this.model.renderToBuffer(ms, consumer, light, OverlayTexture.NO_OVERLAY, color);
				if (hasEnchantmentGlint) {
					// The glint is a second pass over the same posed geometry, drawn only for
					// enchanted or otherwise foiled stacks.
					this.model.renderToBuffer(ms, buffer.getBuffer(RenderType.armorEntityGlint()), light, OverlayTexture.NO_OVERLAY, -1);
				}
			}
		}
	}
}
