// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    /**
     * In this stub shadowRadius is dropped, while the game stores it for shadow drawing.
     */
    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public final boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    @Override
    public M getModel() {
        return model;
    }

    @Override
    public void render(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.pushPose();
        model.attackTime = entity.getAttackAnim(partialTick);
        model.riding = entity.isPassenger();
        model.young = entity.isBaby();
        float headYaw = entity.yHeadRot - entity.yBodyRot;
        float headPitch = entity.getXRot();
        float scale = entity.getScale();
        poseStack.scale(scale, scale, scale);
        float bob = getBob(entity, partialTick);
        // Unlike the game, which interpolates between the previous and current values with
        // partialTick, this stub uses the current body yaw and pitch.
        poseStack.mulPose(Axis.YP.rotationDegrees(180f - entity.yBodyRot));
        poseStack.scale(-1f, -1f, 1f);
        scale(entity, poseStack, partialTick);
        poseStack.translate(0.0, -1.501f, 0.0);
        Vec3 motion = entity.getDeltaMovement();
        // The game uses the entity's walk animation, while this stub derives the swing from
        // horizontal speed times 4, capped at 1. For example, a speed of 0.1 gives an amount of
        // 0.4, and at tick 10 with partialTick 0.5 the swing is 10.5*0.4 = 4.2.
        float limbSwingAmount = Math.min(1f, (float) Math.sqrt(motion.x * motion.x + motion.z * motion.z) * 4f);
        float limbSwing = (entity.tickCount + partialTick) * limbSwingAmount;
        model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
        model.setupAnim(entity, limbSwing, limbSwingAmount, bob, headYaw, headPitch);
        Minecraft minecraft = Minecraft.getInstance();
        boolean visible = !entity.isInvisible();
        boolean translucent = !visible && minecraft.player != null && !entity.isInvisibleTo(minecraft.player);
        RenderType type = getRenderType(entity, visible, translucent, minecraft.shouldEntityAppearGlowing(entity));
        if (type != null) {
            model.renderToBuffer(poseStack, buffer.getBuffer(type), packedLight, getOverlayCoords(entity, 0f), translucent ? 0x26FFFFFF : -1);
        }
        if (!entity.isSpectator()) {
            for (RenderLayer<T, M> layer : layers) {
                layer.render(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTick, bob, headYaw, headPitch);
            }
        }
        poseStack.popPose();
        super.render(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    protected RenderType getRenderType(T entity, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation texture = getTextureLocation(entity);
        if (translucent) return RenderType.itemEntityTranslucentCull(texture);
        if (bodyVisible) return model.renderType(texture);
        return glowing ? RenderType.outline(texture) : null;
    }

    public static int getOverlayCoords(LivingEntity entity, float whiteOverlay) {
        return OverlayTexture.pack((int) (whiteOverlay * 15), entity.hurtTime > 0 || entity.deathTime > 0 ? 3 : 10);
    }

    protected float getBob(T entity, float partialTick) {
        return entity.tickCount + partialTick;
    }

    protected void scale(T entity, PoseStack poseStack, float partialTick) {
    }
}
