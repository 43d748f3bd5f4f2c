/*
 * Draws the trophy through the shared non-living model renderer, using a model baked from its own
 * layer.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.TrophyModel;
import net.dalvelio.morecreeps.common.entity.misc.Trophy;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

public class TrophyRenderer extends NonLivingModelRenderer<Trophy, TrophyModel> {

    public TrophyRenderer(EntityRendererProvider.Context context) {
        super(context, new TrophyModel(context.bakeLayer(MoreCreepsModelLayers.TROPHY)));
    }

    @Override
    public ResourceLocation getTextureLocation(Trophy trophy) {
        // Builds the fixed texture location through MoreCreeps.prefix on every call instead of
        // caching it.
        return MoreCreeps.prefix("textures/entity/trophy.png");
    }
}
