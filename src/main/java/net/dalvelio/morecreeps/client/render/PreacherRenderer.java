/*
 * Draws the preacher as a vanilla humanoid model baked from its own layer. Its skin cycles through
 * three numbered textures as the mob ages.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.common.entity.monster.Preacher;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class PreacherRenderer extends MobRenderer<Preacher, HumanoidModel<Preacher>> {

    public PreacherRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>(context.bakeLayer(MoreCreepsModelLayers.PREACHER)), 0.5F);
    }

    @Override
    public ResourceLocation getTextureLocation(Preacher entity) {
        // Integer division then modulo gives 0, 1 or 2, and the value changes every 5 ticks. For
        // example, tickCount 17 gives 17 / 5 = 3 and 3 % 3 = 0, so "preacher0.png".
        return MoreCreeps.prefix("textures/entity/preacher" + (entity.tickCount / 5) % 3 + ".png");
    }
}
