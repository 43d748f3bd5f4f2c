/*
 * Draws the Schlump with one fixed skin and adds a night-eyes layer. When light at the mob's block
 * is low, that layer redraws the whole model with the eyes render type and a second texture at
 * full brightness, so that texture shows in the dark.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.SchlumpModel;
import net.dalvelio.morecreeps.common.entity.passive.Schlump;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class SchlumpRenderer extends MobRenderer<Schlump, SchlumpModel> {

    public SchlumpRenderer(EntityRendererProvider.Context context) {
        super(context, new SchlumpModel(context.bakeLayer(MoreCreepsModelLayers.SCHLUMP)), 0.5F);
        this.addLayer(new SchlumpNightEyesLayer(this));
    }

    @Override
    public ResourceLocation getTextureLocation(Schlump schlump) {
        return MoreCreeps.prefix("textures/entity/schlump.png");
    }

    /**
     * Added by the constructor. It draws with the parent's model and adds no geometry of its own.
     */
    public static class SchlumpNightEyesLayer extends RenderLayer<Schlump, SchlumpModel> {

        public SchlumpNightEyesLayer(RenderLayerParent<Schlump, SchlumpModel> renderer) {
            super(renderer);
        }

        @Override
        public void render(PoseStack poseStack, MultiBufferSource multiBufferSource, int light, Schlump entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float netHeadPitch) {
            // The light value combines block and sky light at that position on a 0 to 15 scale. A
            // value of 4 shows the eyes; 5 or more hides them.
            if (entity.level().getMaxLocalRawBrightness(entity.blockPosition()) < 5) {
                // The eyes render type draws the second texture over the body. Its location is
                // rebuilt on every call.
                VertexConsumer vertexBuilder = multiBufferSource.getBuffer(RenderType.eyes(MoreCreeps.prefix("textures/entity/schlumpnight.png")));
                // Packed full brightness, block and sky both 15, so the eyes stay lit.
                this.getParentModel().renderToBuffer(poseStack, vertexBuilder, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
            }
        }
    }
}
