/*
 * Draws the evil scientist with the vanilla humanoid model baked from the mod's own layer, and
 * switches texture when the entity turns truly evil.
 */
package net.dalvelio.morecreeps.client.render;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.common.entity.monster.EvilScientist;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EvilScientistRenderer extends MobRenderer<EvilScientist, HumanoidModel<EvilScientist>> {

	public EvilScientistRenderer(EntityRendererProvider.Context ctx) {
		super(ctx, new HumanoidModel<>(ctx.bakeLayer(MoreCreepsModelLayers.EVIL_SCIENTIST)), 0.5f);
	}

	@Override
	public ResourceLocation getTextureLocation(EvilScientist evilScientist) {
		// getTrulyEvil is read on each texture request: true gives evilscientistblown.png, false
		// gives evilscientist.png.
		return MoreCreeps.prefix("textures/entity/evilscientist" + (evilScientist.getTrulyEvil() ? "blown" : "") + ".png");
	}
}
