package net.dalvelio.morecreeps.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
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
 * Stocky salesman in a fez, 42 pixels tall. SalItemLayer moves the gun 14.4 pixels down the arm
 * and 4 pixels outward from the shoulder pivot, so each arm box is centred 4 pixels out from its
 * pivot and reaches 15 pixels down.
 */
public class SneakySalModel extends HierarchicalModel<SneakySal> implements ArmedModel {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public SneakySalModel(ModelPart root) {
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

        // Legs 12 (y 12 to 24), body 16 (y -4 to 12), head 10 and fez 4: top at y -18.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F)
                .texOffs(40, 0).addBox(-3.0F, -14.0F, -3.0F, 6.0F, 4.0F, 6.0F), PartPose.offset(0.0F, -4.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 20).addBox(-8.0F, 0.0F, -5.0F, 16.0F, 16.0F, 10.0F), PartPose.offset(0.0F, -4.0F, 0.0F));

        // The pivots sit 2 pixels inside the body's sides, so the arms hang at x -12 to -8 and
        // 8 to 12.
        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(52, 20).addBox(-6.0F, -1.0F, -2.0F, 4.0F, 16.0F, 4.0F), PartPose.offset(-6.0F, -2.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(68, 20).mirror().addBox(2.0F, -1.0F, -2.0F, 4.0F, 16.0F, 4.0F).mirror(false), PartPose.offset(6.0F, -2.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(64, 0).addBox(-2.5F, 0.0F, -2.5F, 5.0F, 12.0F, 5.0F), PartPose.offset(-3.5F, 12.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(84, 0).mirror().addBox(-2.5F, 0.0F, -2.5F, 5.0F, 12.0F, 5.0F).mirror(false), PartPose.offset(3.5F, 12.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    /**
     * The root has no pose of its own, so moving to the arm's pivot and rotation is enough. The
     * item layer adds the offset down and out along the arm.
     */
    @Override
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? this.left_arm : this.right_arm).translateAndRotate(poseStack);
    }

    @Override
    public void setupAnim(SneakySal entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        if (entity.getShooting()) {
            // SHOOTING is synced for about 20 ticks per shot: the gun arm points straight ahead
            // (-π/2) along the head's aim.
            this.right_arm.xRot = -((float)Math.PI / 2F) + this.head.xRot;
            this.right_arm.yRot = this.head.yRot;
        } else {
            // Otherwise he carries the gun like a humanoid holds an item: half the swing, held
            // π/10 rad forward.
            this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.7F * limbSwingAmount - ((float)Math.PI / 10F);
            this.right_arm.yRot = 0.0F;
        }
    }
}
