/*
 * Draws Robot Todd, switching between two numbered skins every 5 ticks. It adds a spark layer
 * that, only while the mob is hurt, redraws the model with a scrolling energy-swirl texture. The
 * layer poses the shared parent model again before its own pass.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.RobotToddModel;
import net.dalvelio.morecreeps.common.entity.monster.RobotTodd;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class RobotToddRenderer extends MobRenderer<RobotTodd, RobotToddModel> {

    public RobotToddRenderer(EntityRendererProvider.Context context) {
        super(context, new RobotToddModel(context.bakeLayer(MoreCreepsModelLayers.ROBOT_TODD)), 0.5F);
        this.addLayer(new RobotSparkLayer(this));
    }

    @Override
    public ResourceLocation getTextureLocation(RobotTodd entity) {
        // The tick count is divided by 5 as a float, floored, reduced modulo 2 and raised by 1,
        // giving 1 or 2. For example, tickCount 12 gives floor(2.4) = 2 and 2 % 2 = 0, so
        // "robottodd1.png". tickCount 7 gives "robottodd2.png".
        return MoreCreeps.prefix("textures/entity/robottodd" + ((int) (Math.floor((float) entity.tickCount / 5) % 2) + 1) + ".png");
    }

    public static class RobotSparkLayer extends RenderLayer<RobotTodd, RobotToddModel> {
        public RobotSparkLayer(RenderLayerParent<RobotTodd, RobotToddModel> parent) {
            super(parent);
        }

        private static final ResourceLocation POWER_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/creeper/creeper_armor.png");

        @Override
        public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, RobotTodd livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // The swirl draws only during the hurt countdown after a hit; at hurtTime 0 the layer
            // draws nothing.
            if (livingEntity.hurtTime > 0) {
                float time = livingEntity.tickCount + partialTicks;
                this.getParentModel().prepareMobModel(livingEntity, limbSwing, limbSwingAmount, partialTicks);
                // Both texture offsets are time * 0.01 wrapped into the range 0 to 1, so they
                // repeat every 100 ticks. For example, time 130.5 gives 1.305 % 1 = 0.305.
                VertexConsumer vertexconsumer = buffer.getBuffer(RenderType.energySwirl(POWER_LOCATION, time * 0.01F % 1.0F, time * 0.01F % 1.0F));
                this.getParentModel().setupAnim(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
                // getOverlayCoords with a whiteness of 0 gives the swirl the same hurt tint as the
                // body.
                this.getParentModel().renderToBuffer(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.getOverlayCoords(livingEntity, 0.0F));
            }
        }
    }
}
