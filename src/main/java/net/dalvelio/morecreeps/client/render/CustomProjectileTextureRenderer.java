package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;

/**
 * Draws a projectile as one flat square of a fixed texture that always faces the camera. It is
 * generic so that one class serves the grow ray, shrink ray, bullet and ray entity types.
 */
public class CustomProjectileTextureRenderer<T extends Entity> extends EntityRenderer<T> {

	/**
	 * Side of the drawn square in blocks, twice the 0.25 block hitbox so the shot stays visible.
	 */
	private static final float SIZE = 0.5F;

	private final ResourceLocation texture;
	private final RenderType renderType;

	public CustomProjectileTextureRenderer(EntityRendererProvider.Context ctx, ResourceLocation texture) {
		super(ctx);
		this.texture = texture;
		// Cutout keeps the transparent pixels around the shot clear. No culling, so the square
		// shows from either side.
		this.renderType = RenderType.entityCutoutNoCull(texture);
	}

	@Override
	public void render(T entity, float yaw, float partialTicks, PoseStack ms, MultiBufferSource buffer, int light) {
		ms.pushPose();
		// The square is centred on the middle of the hitbox rather than on its base.
		ms.translate(0.0D, entity.getBbHeight() / 2.0F, 0.0D);
		// Turning the square by the camera's orientation makes it face the viewer.
		ms.mulPose(this.entityRenderDispatcher.cameraOrientation());
		ms.scale(SIZE, SIZE, SIZE);
		PoseStack.Pose pose = ms.last();
		VertexConsumer consumer = buffer.getBuffer(this.renderType);
		// Corners counter-clockwise from the bottom left. Texture v runs downward, so the bottom
		// edge takes v 1.
		vertex(consumer, pose, light, -0.5F, -0.5F, 0.0F, 1.0F);
		vertex(consumer, pose, light, 0.5F, -0.5F, 1.0F, 1.0F);
		vertex(consumer, pose, light, 0.5F, 0.5F, 1.0F, 0.0F);
		vertex(consumer, pose, light, -0.5F, 0.5F, 0.0F, 0.0F);
		ms.popPose();
		super.render(entity, yaw, partialTicks, ms, buffer, light);
	}

	/**
	 * One corner of the square in the plane z = 0, moved by the pose. It is white, has no hurt
	 * overlay, and its normal points up so lighting treats the square like a sprite.
	 */
	private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, int light, float x, float y, float u, float v) {
		Vector3f position = pose.pose().transformPosition(x, y, 0.0F, new Vector3f());
		Vector3f normal = pose.normal().transform(0.0F, 1.0F, 0.0F, new Vector3f());
		consumer.addVertex(position.x(), position.y(), position.z(), -1, u, v, OverlayTexture.NO_OVERLAY, light, normal.x(), normal.y(), normal.z());
	}

	@Override
	public ResourceLocation getTextureLocation(T entity) {
		return this.texture;
	}
}
