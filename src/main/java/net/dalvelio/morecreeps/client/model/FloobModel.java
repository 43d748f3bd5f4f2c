package net.dalvelio.morecreeps.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.common.entity.monster.Floob;
import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

/**
 * Big-headed alien on thin legs, 40 pixels tall. The arms are 15 pixels long: FloobItemLayer
 * moves the ray gun about 14 pixels down the arm from the shoulder pivot, into the hand.
 */
public class FloobModel extends HierarchicalModel<Floob> implements ArmedModel {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public FloobModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.right_arm = root.getChild("right_arm");
        this.left_arm = root.getChild("left_arm");
        this.right_leg = root.getChild("right_leg");
        this.left_leg = root.getChild("left_leg");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Legs 12 (y 12 to 24), body 14 (y -2 to 12), head 10 and antennae 4, so the top is at
        // y -16.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -10.0F, -5.0F, 12.0F, 10.0F, 10.0F)
                .texOffs(44, 0).addBox(-4.0F, -14.0F, 0.0F, 1.0F, 4.0F, 1.0F)
                .texOffs(44, 0).addBox(3.0F, -14.0F, 0.0F, 1.0F, 4.0F, 1.0F), PartPose.offset(0.0F, -2.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 20).addBox(-4.0F, 0.0F, -2.5F, 8.0F, 14.0F, 5.0F), PartPose.offset(0.0F, -2.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(26, 20).addBox(-3.0F, -1.0F, -1.5F, 3.0F, 15.0F, 3.0F), PartPose.offset(-4.0F, 0.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(38, 20).mirror().addBox(0.0F, -1.0F, -1.5F, 3.0F, 15.0F, 3.0F).mirror(false), PartPose.offset(4.0F, 0.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 39).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F), PartPose.offset(-2.0F, 12.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(12, 39).mirror().addBox(-1.5F, 0.0F, -1.5F, 3.0F, 12.0F, 3.0F).mirror(false), PartPose.offset(2.0F, 12.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    /**
     * The root has no pose of its own, so moving to the arm's pivot and rotation is enough. The
     * item layer adds the offset along the arm.
     */
    @Override
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? this.left_arm : this.right_arm).translateAndRotate(poseStack);
    }

    @Override
    public void setupAnim(Floob entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        if (entity.isAggressive()) {
            // With a target the ray gun arm points straight ahead (-π/2) and follows the head's
            // aim.
            this.right_arm.xRot = -((float)Math.PI / 2F) + this.head.xRot;
            this.right_arm.yRot = this.head.yRot;
        } else {
            this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount * 0.5F;
            this.right_arm.yRot = 0.0F;
        }
        // The head sways idly, rolling between 0 and 0.1 rad.
        this.head.zRot = Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
    }
}
