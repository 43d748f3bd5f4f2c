/*
 * Draws Robot Ted with one fixed skin and adds a spark layer. Only while the mob is hurt, that
 * layer redraws the same model a second time with a scrolling energy-swirl texture. The layer
 * shares the parent's model, so it poses that model again before its own pass.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.RobotTedModel;
import net.dalvelio.morecreeps.common.entity.monster.RobotTed;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;

public class RobotTedRenderer extends MobRenderer<RobotTed, RobotTedModel> {

    public RobotTedRenderer(EntityRendererProvider.Context context) {
        super(context, new RobotTedModel(context.bakeLayer(MoreCreepsModelLayers.ROBOT_TED)), 0.5F);
        this.addLayer(new RobotSparkLayer(this));
    }

    @Override
    public ResourceLocation getTextureLocation(RobotTed entity) {
        return MoreCreeps.prefix("textures/entity/robotted.png");
    }

    /**
     * Attached by the constructor. It receives the parent renderer so it can reach the shared
     * model through getParentModel.
     */
    public static class RobotSparkLayer extends RenderLayer<RobotTed, RobotTedModel> {
        public RobotSparkLayer(RenderLayerParent<RobotTed, RobotTedModel> parent) {
            super(parent);
        }

        /**
         * The vanilla creeper-armor texture in the default namespace, resolved once and shared by
         * every instance of this layer.
         */
        private static final ResourceLocation POWER_LOCATION = ResourceLocation.withDefaultNamespace("textures/entity/creeper/creeper_armor.png");

        @Override
        public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, RobotTed livingEntity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // hurtTime counts down after the mob takes damage, so the swirl shows only during
            // those ticks and nothing is drawn otherwise.
            if (livingEntity.hurtTime > 0) {
                // Adding partialTicks gives a time between ticks, so the scroll moves smoothly at
                // frame rate instead of stepping once per tick.
                float time = livingEntity.tickCount + partialTicks;
                // prepareMobModel and then setupAnim run with the body pass's own inputs and in
                // its order, so the swirl follows the current pose.
                this.getParentModel().prepareMobModel(livingEntity, limbSwing, limbSwingAmount, partialTicks);
                // The offset wraps every 100 ticks. For example, time = 250 gives 2.5 % 1 = 0.5.
                // Equal U and V make the texture scroll diagonally.
                VertexConsumer vertexconsumer = buffer.getBuffer(RenderType.energySwirl(POWER_LOCATION, time * 0.01F % 1.0F, time * 0.01F % 1.0F));
                this.getParentModel().setupAnim(livingEntity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
                // getOverlayCoords with a whiteness of 0 gives the swirl the same hurt tint as the
                // body.
                this.getParentModel().renderToBuffer(poseStack, vertexconsumer, packedLight, LivingEntityRenderer.getOverlayCoords(livingEntity, 0.0F));
            }
        }
    }
}
