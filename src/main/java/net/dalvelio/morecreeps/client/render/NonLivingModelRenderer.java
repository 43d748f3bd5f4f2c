/*
 * Base renderer for entities that are not living but are still drawn with an entity model. Each
 * frame it flips and lifts the pose the way living renderers do and poses the model with zero
 * motion inputs. It then picks a render type from visibility and glow, draws the model if a type
 * was chosen, and hands off to the superclass with the pose restored.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class NonLivingModelRenderer<T extends Entity, M extends EntityModel<T>> extends EntityRenderer<T> {
	/**
	 * One model instance serves every entity this renderer draws, so it is re-posed at the start
	 * of each render call.
	 */
	private final M model;

	public NonLivingModelRenderer(EntityRendererProvider.Context ctx, M model) {
		super(ctx);
		this.model = model;
	}

	@Nullable
	protected RenderType getRenderType(T entity, boolean visible, boolean ghostly, boolean glowing) {
		ResourceLocation texture = this.getTextureLocation(entity);
		if (ghostly) {
			return RenderType.itemEntityTranslucentCull(texture);
		} else if (visible) {
			return this.model.renderType(texture);
		} else {
			return glowing ? RenderType.outline(texture) : null;
		}
	}

	@Override
	public void render(T entity, float yaw, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light) {
		ms.pushPose();
		// Flipping X and Y turns the model's downward-pointing Y axis upright. The lift below then
		// raises it so it stands on the ground.
		ms.scale(-1.0F, -1.0F, 1.0F);
		ms.translate(0.0, -1.501f, 0.0);
		this.model.prepareMobModel(entity, 0, 0, partialTicks);
		// Zero limb, age and head inputs hold the model in a fixed rest pose.
		this.model.setupAnim(entity, 0, 0, 0, 0, 0);
		Minecraft minecraft = Minecraft.getInstance();
		boolean visible = !entity.isInvisible();
		// Throws if there is no local player, so this must only run while a world is loaded.
		boolean ghostly = !visible && !entity.isInvisibleTo(Objects.requireNonNull(minecraft.player));
		boolean glowing = minecraft.shouldEntityAppearGlowing(entity);
		RenderType renderType = this.getRenderType(entity, visible, ghostly, glowing);
		// A null type means nothing is visible, so the model draw is skipped but the name tag step
		// still runs.
		if (renderType != null) {
			VertexConsumer consumer = buffer.getBuffer(renderType);
			this.model.renderToBuffer(ms, consumer, light, OverlayTexture.NO_OVERLAY);
		}

		ms.popPose();
		// The name tag is drawn outside the flip and offset, upright above the entity.
		super.render(entity, yaw, partialTicks, ms, buffer, light);
	}
}
