/*
 * Draws the growbot with its own baked model, a held-item layer and a spark layer. The body
 * texture cycles through three numbered frames, one per game tick. While the entity is hurt, the
 * spark layer re-poses the shared parent model and draws it again with a scrolling vanilla
 * armour-glow texture.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.GrowbotGreggModel;
import net.dalvelio.morecreeps.common.entity.passive.GrowbotGregg;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class GrowbotGreggRenderer extends MobRenderer<GrowbotGregg, GrowbotGreggModel> {
	public GrowbotGreggRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new GrowbotGreggModel(ctx.bakeLayer(MoreCreepsModelLayers.GROWBOT_GREGG)), 0.5f);
		this.addLayer(new ItemInHandLayer(this, ctx.getItemInHandRenderer()));
		this.addLayer(new RobotSparkLayer(this));
	}

	@Override
	public ResourceLocation getTextureLocation(GrowbotGregg gregg) {
		// The remainder maps the tick count onto frames 1 to 3, so tick 7 gives 7 % 3 + 1 = 2 and
		// growbotgregg2.png. The frame advances every tick, without partial-tick smoothing.
		return MoreCreeps.prefix("textures/entity/growbotgregg"+((gregg.tickCount % 3)+1)+".png");
	}

	public static class RobotSparkLayer extends RenderLayer<GrowbotGregg, GrowbotGreggModel> {
		public RobotSparkLayer(RenderLayerParent<GrowbotGregg, GrowbotGreggModel> parent) {
			super(parent);
		}

		/**
		 * This is the vanilla creeper charge texture, addressed in the default namespace rather
		 * than this mod's.
		 */
		private static final ResourceLocation POWER_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/creeper/creeper_armor.png");

		@Override
		public void render(PoseStack ms, MultiBufferSource buffer, int light, GrowbotGregg gregg, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float headYaw, float headPitch) {
			// The sparks show only while hurtTime is above zero, so they flicker on just after a
			// hit.
			if (gregg.hurtTime > 0) {
				// Adding partial ticks makes the scroll move smoothly between game ticks.
				float time = gregg.tickCount + partialTicks;
				this.getParentModel().prepareMobModel(gregg, limbSwing, limbSwingAmount, partialTicks);
				// Both offsets wrap into 0 to 1, so at time 250.5 the value is 2.505 % 1 = 0.505.
				// Using the same value for U and V makes the texture slide diagonally.
				VertexConsumer consumer = buffer.getBuffer(RenderType.energySwirl(POWER_LOCATION, time * 0.01F % 1.0F, time * 0.01F % 1.0F));
				this.getParentModel().setupAnim(gregg, limbSwing, limbSwingAmount, ageInTicks, headYaw, headPitch);
				// Overlay coordinates with a zero white flash still carry the red hurt tint,
				// matching the body.
				this.getParentModel().renderToBuffer(ms, consumer, light, LivingEntityRenderer.getOverlayCoords(gregg, 0));
			}
		}
	}
}
