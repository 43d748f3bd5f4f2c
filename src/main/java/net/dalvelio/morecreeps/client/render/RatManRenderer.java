/*
 * Draws the rat man at a quarter of its model's size, with one fixed skin and a small shadow
 * radius of 0.25 to match.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.RatManModel;
import net.dalvelio.morecreeps.common.entity.monster.RatMan;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class RatManRenderer extends MobRenderer<RatMan, RatManModel> {
    public RatManRenderer(EntityRendererProvider.Context context) {
        super(context, new RatManModel(context.bakeLayer(MoreCreepsModelLayers.RAT_MAN)), 0.25F);
    }

    /**
     * The renderer applies this pose scale before drawing the model. Shrinking all three axes by
     * 0.25 therefore shrinks every model part, wherever its animation places it.
     */
    @Override
    protected void scale(RatMan ratMan, PoseStack poseStack, float partialTicks) {
        poseStack.scale(0.25F, 0.25F, 0.25F);
    }

    @Override
    public ResourceLocation getTextureLocation(RatMan ratMan) {
        return MoreCreeps.prefix("textures/entity/ratman.png");
    }
}
