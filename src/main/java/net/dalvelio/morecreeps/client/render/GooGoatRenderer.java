/*
 * Draws the goo goat with a body model baked from its own layer and a 0.5 shadow radius. The body
 * uses an additive swirl render type whenever it is visible. A layer then draws the same posed
 * parent model a second time with a level-specific texture. The base texture never changes, so
 * only that layer shows the creep level.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.GooGoatModel;
import net.dalvelio.morecreeps.common.entity.passive.GooGoat;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class GooGoatRenderer extends MobRenderer<GooGoat, GooGoatModel> {

	public GooGoatRenderer(EntityRendererProvider.Context context) {
		super(context, new GooGoatModel(context.bakeLayer(MoreCreepsModelLayers.GOO_GOAT)), 0.5f);
		this.addLayer(new GooGoatRenderer.GooGoatSlimeLayer(this));
	}

	/**
	 * Only the visible case is overridden. The zero U and V offsets keep the swirl texture still
	 * rather than scrolling.
	 */
	@Override
	protected RenderType getRenderType(GooGoat entity, boolean bodyVisible, boolean translucent, boolean glowing) {
		// Additive blending brightens whatever is behind the body instead of covering it. The
		// blend comes with the render type, since the vertices are drawn later in its batch.
		return bodyVisible ? RenderType.energySwirl(this.getTextureLocation(entity), 0.0F, 0.0F) : super.getRenderType(entity, bodyVisible, translucent, glowing);
	}

	@Override
	public ResourceLocation getTextureLocation(GooGoat goat) {
		// Every goat shares this one body texture whatever its level.
		return MoreCreeps.prefix("textures/entity/googoat.png");
	}

	public static class GooGoatSlimeLayer extends RenderLayer<GooGoat, GooGoatModel> {

		public GooGoatSlimeLayer(GooGoatRenderer renderer) {
			super(renderer);
		}

		@Override
		public void render(PoseStack ms, MultiBufferSource buffer, int light, GooGoat entity,
						   float limbSwing, float limbSwingAmount, float partialTicks,
						   float ageInTicks, float headYaw, float headPitch) {

			// An invisible goat gets no slime pass at all, even where the body itself still falls
			// back to a ghostly render type.
			if (!entity.isInvisible()) {
				RenderSystem.enableBlend();
				RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
				// The texture path is built from the level, so level 2 asks for
				// textures/entity/googoat2.png. The parent model is already posed by the renderer,
				// so it is drawn without being set up again.
				this.getParentModel().renderToBuffer(ms, buffer.getBuffer(RenderType.entityTranslucent(MoreCreeps.prefix("textures/entity/googoat"+entity.getCreepLevel()+".png"))), light, OverlayTexture.NO_OVERLAY);
				RenderSystem.disableBlend();
			}
		}
	}
}
