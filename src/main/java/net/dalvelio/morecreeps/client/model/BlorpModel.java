/*
 * Defines the Blorp's cube mesh and animates it while it walks. create() builds named parts under
 * the mesh root, and the constructor looks up five of them by those same names from the baked
 * root. setupAnim rewrites their rotations and the head height every frame from the walk cycle and
 * look angles. The body part is built but not fetched, so it keeps its create() pose.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.Blorp;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class BlorpModel extends HierarchicalModel<Blorp> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_back_leg;
    private final ModelPart left_back_leg;
    private final ModelPart front_leg;

    /**
     * Each name must match a child added in create(), because getChild fails on a name that was
     * never added. Renaming a part means changing both places.
     */
    public BlorpModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.right_arm = root.getChild("right_arm");
        this.left_arm = root.getChild("left_arm");
        this.right_back_leg = root.getChild("right_back_leg");
        this.left_back_leg = root.getChild("left_back_leg");
        this.front_leg = root.getChild("front_leg");
    }
    
    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The -45 height given here is replaced by setupAnim, which sets head.y to -40 when the
        // Blorp stands still.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F).texOffs(63, 3).addBox(-5.0F, -23.0F, -1.0F, 10.0F, 15.0F, 0.0F).texOffs(88, 32).addBox(-2.0F, -6.0F, -8.0F, 4.0F, 14.0F, 2.0F), PartPose.offset(0.0F, -45.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 30).addBox(-2.0F, -69.0F, -2.0F, 4.0F, 30.0F, 4.0F).texOffs(32, 32).addBox(-8.0F, -39.0F, -4.0F, 16.0F, 24.0F, 8.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The arm is rolled 0.7854 rad (45 degrees) about z, and its hand child is rolled back by
        // the same amount. The hand box therefore has no net roll in model space while still
        // sitting 20 units down the arm.
        PartDefinition right_arm = partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(32, 32).addBox(-3.0F, -2.0F, -2.0F, 4.0F, 20.0F, 4.0F), PartPose.offsetAndRotation(-9.0F, -11.0F, 0.0F, 0.0F, 0.0F, 0.7854F));

        right_arm.addOrReplaceChild("right_hand_r1", CubeListBuilder.create().texOffs(32, 32).addBox(-1.0F, -2.0F, -12.0F, 4.0F, 4.0F, 12.0F), PartPose.offsetAndRotation(-1.0F, 20.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

        // Mirror of the right arm, with the opposite x offset and the opposite roll on both arm
        // and hand.
        PartDefinition left_arm = partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(32, 32).addBox(-1.0F, -2.0F, -2.0F, 4.0F, 20.0F, 4.0F), PartPose.offsetAndRotation(9.0F, -11.0F, 0.0F, 0.0F, 0.0F, -0.7854F));

        left_arm.addOrReplaceChild("left_hand_r1", CubeListBuilder.create().texOffs(32, 32).addBox(-2.0F, -2.0F, -12.0F, 4.0F, 4.0F, 12.0F), PartPose.offsetAndRotation(1.0F, 20.0F, 0.0F, 0.0F, 0.0F, 0.7854F));

        partdefinition.addOrReplaceChild("right_back_leg", CubeListBuilder.create().texOffs(90, 0).addBox(-4.0F, 0.0F, 0.0F, 8.0F, 16.0F, 8.0F), PartPose.offset(-10.0F, 8.0F, 2.0F));

        partdefinition.addOrReplaceChild("left_back_leg", CubeListBuilder.create().texOffs(90, 0).addBox(-4.0F, 0.0F, 0.0F, 8.0F, 16.0F, 8.0F), PartPose.offset(10.0F, 8.0F, 2.0F));

        partdefinition.addOrReplaceChild("front_leg", CubeListBuilder.create().texOffs(90, 0).addBox(-4.0F, 0.0F, -8.0F, 8.0F, 16.0F, 8.0F), PartPose.offset(0.0F, 8.0F, -3.0F));
        // Every texOffs above must fit inside this 128 by 64 sheet.
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(Blorp entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // All limbs share the 0.6662 frequency. The front leg and left arm use the plain cosine,
        // while the back legs and right arm add pi to swing opposite. With limbSwing 0 and
        // limbSwingAmount 1, the front leg gets 1.4 rad, both back legs -1.4, the left arm 0.5 and
        // the right arm -0.5. Standing still gives 0 for all of them.
        this.front_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_back_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.right_back_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.0F * limbSwingAmount * 0.5F;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 1.0F * limbSwingAmount * 0.5F;
        // Bobs the head in phase with the front leg around -40. For example, limbSwing 0 and
        // amount 1 give 1*6*1-40 = -34.
        this.head.y = Mth.cos(limbSwing * 0.6662F) * 6.0F * limbSwingAmount - 40.0F;
    }
}
