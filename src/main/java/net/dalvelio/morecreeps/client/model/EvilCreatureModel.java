package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.EvilCreature;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Baked from the plain humanoid mesh registered for EVIL_CREATURE, so it may only use the seven
 * humanoid parts. It adds the leaping pose: off the ground the creature throws its arms over its
 * head and tucks its legs.
 */
public class EvilCreatureModel extends HumanoidModel<EvilCreature> {

    public EvilCreatureModel(ModelPart root) {
        super(root);
    }

    @Override
    public void setupAnim(EvilCreature entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The humanoid base sets the walk, head and attack swing first. The leap pose below
        // replaces the arm and leg pitch it left.
        super.setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (!entity.onGround() && !entity.isPassenger()) {
            // Arms straight up (-π rad) and spread 0.3 rad to the sides, shaking ±0.1 rad.
            this.rightArm.xRot = -(float)Math.PI + Mth.sin(ageInTicks * 0.6F) * 0.1F;
            this.leftArm.xRot = -(float)Math.PI - Mth.sin(ageInTicks * 0.6F) * 0.1F;
            this.rightArm.zRot = 0.3F;
            this.leftArm.zRot = -0.3F;
            // Knees drawn forward 0.6 rad, like a jump.
            this.rightLeg.xRot = -0.6F;
            this.leftLeg.xRot = -0.6F;
        }
    }
}
