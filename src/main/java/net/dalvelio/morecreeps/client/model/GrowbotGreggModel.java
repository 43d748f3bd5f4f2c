package net.dalvelio.morecreeps.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.dalvelio.morecreeps.common.entity.passive.GrowbotGregg;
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
 * Tall thin robot on stilt legs, 52 pixels tall. The arms copy the humanoid arm (pivot 5 pixels
 * out, 12 long), so the stock ItemInHandLayer puts the grow ray in the right hand.
 */
public class GrowbotGreggModel extends HierarchicalModel<GrowbotGregg> implements ArmedModel {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public GrowbotGreggModel(ModelPart root) {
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

        // Legs 22 (y 2 to 24), body 16 (y -14 to 2), head 8 and antenna 6: top at y -28.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F)
                .texOffs(32, 0).addBox(-0.5F, -14.0F, -0.5F, 1.0F, 6.0F, 1.0F), PartPose.offset(0.0F, -14.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 16).addBox(-4.0F, 0.0F, -3.0F, 8.0F, 16.0F, 6.0F), PartPose.offset(0.0F, -14.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(36, 0).addBox(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.offset(-5.0F, -12.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(36, 16).mirror().addBox(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F).mirror(false), PartPose.offset(5.0F, -12.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 38).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 22.0F, 3.0F), PartPose.offset(-2.0F, 2.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(12, 38).mirror().addBox(-1.5F, 0.0F, -1.5F, 3.0F, 22.0F, 3.0F).mirror(false), PartPose.offset(2.0F, 2.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    /**
     * The root has no pose of its own, so moving to the arm's pivot and rotation is enough.
     */
    @Override
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? this.left_arm : this.right_arm).translateAndRotate(poseStack);
    }

    @Override
    public void setupAnim(GrowbotGregg entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Stiff robot stride: ±0.6 rad.
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 0.6F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.6F * limbSwingAmount;
        float armSwing = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.6F * limbSwingAmount;
        // The ray arm carries its item like a humanoid: half the swing, held π/10 rad forward.
        this.right_arm.xRot = armSwing * 0.5F - ((float)Math.PI / 10F);
        this.left_arm.xRot = -armSwing;
        // The antenna head twitches ±0.05 rad of yaw on top of the look.
        this.head.yRot += Mth.sin(ageInTicks * 0.5F) * 0.05F;
    }
}
