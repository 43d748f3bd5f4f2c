/*
 * Draws the rocket projectile through the shared non-living model renderer, using a model baked
 * from its own layer and one texture.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.RocketModel;
import net.dalvelio.morecreeps.common.entity.projectile.Rocket;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class RocketRenderer extends NonLivingModelRenderer<Rocket, RocketModel> {

    /**
     * Built once from the explicit "morecreeps" namespace and returned for every rocket, so no
     * location is created per frame.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("morecreeps", "textures/entity/rocket.png");

    public RocketRenderer(EntityRendererProvider.Context context) {
        super(context, new RocketModel(context.bakeLayer(MoreCreepsModelLayers.ROCKET)));
    }

    @Override
    public ResourceLocation getTextureLocation(Rocket rocket) {
        return TEXTURE;
    }
}
