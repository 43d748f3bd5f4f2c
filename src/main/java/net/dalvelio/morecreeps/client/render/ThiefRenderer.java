/*
 * Draws the thief as a vanilla humanoid model baked from its own layer, with a 0.5 shadow radius
 * and one fixed skin. It adds the stock held-item layer so anything it holds appears in its hands.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.common.entity.monster.Thief;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;

public class ThiefRenderer extends MobRenderer<Thief, HumanoidModel<Thief>> {

    public ThiefRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.bakeLayer(MoreCreepsModelLayers.THIEF)), 0.5F);
        // This layer reads the thief's held stacks each frame, so empty hands draw nothing.
        this.addLayer(new ItemInHandLayer<>(this, context.getItemInHandRenderer()));
    }

    @Override
    public ResourceLocation getTextureLocation(Thief entity) {
        return MoreCreeps.prefix("textures/entity/thief.png");
    }
}
