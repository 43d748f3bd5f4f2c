/*
 * Draws the old lady mob with a model baked from its own layer and a 0.45 shadow radius, and picks
 * her skin from her state.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.OldLadyModel;
import net.dalvelio.morecreeps.common.entity.passive.OldLady;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class OldLadyRenderer extends MobRenderer<OldLady, OldLadyModel> {
    public OldLadyRenderer(EntityRendererProvider.Context context) {
        super(context, new OldLadyModel(context.bakeLayer(MoreCreepsModelLayers.OLD_LADY)), 0.45F);
    }

    @Override
    public ResourceLocation getTextureLocation(OldLady oldLady) {
        // Dead wins over lucky. A dead lady uses "oldladydead.png" even when lucky, a lucky living
        // one uses "oldladylucky.png", and any other uses "oldlady.png".
        return MoreCreeps.prefix("textures/entity/oldlady" +
                (oldLady.isLadyDead() ? "dead" : oldLady.isLucky() ? "lucky" : "") +
                ".png");
    }
}
