/*
 * Builds the mesh for a tall walking robot and poses it each frame. create() adds six parts
 * directly under the root on a 128 by 64 texture, and the constructor looks up five of them by the
 * same names, so a part renamed in create() must be renamed there too. setupAnim writes only the
 * head's yaw and pitch and the limbs' xRot from the walk phase and the look angles. The body is
 * never moved, and no part is its child, so the head and limbs turn about their own pivots.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.RobotTodd;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Tall walking robot with two antennae, 56 pixels tall for its 3.5 block hitbox. robottodd1.png
 * and robottodd2.png share this UV layout.
 */
public class RobotToddModel extends HierarchicalModel<RobotTodd> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public RobotToddModel(ModelPart root) {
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

        // Legs 22 (y 2 to 24), body 16 (y -14 to 2), head 10 and antennae 8: top at y -32.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F)
                .texOffs(40, 0).addBox(-4.0F, -18.0F, -0.5F, 1.0F, 8.0F, 1.0F)
                .texOffs(40, 0).addBox(3.0F, -18.0F, -0.5F, 1.0F, 8.0F, 1.0F), PartPose.offset(0.0F, -14.0F, 0.0F));

        // Head and body share the pivot at y -14, so the head sits flush on the body's top face.
        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 20).addBox(-7.0F, 0.0F, -4.0F, 14.0F, 16.0F, 8.0F), PartPose.offset(0.0F, -14.0F, 0.0F));

        // Arm pivots at x ±9 with boxes 4 wide put the arms at x -11 to -7 and 7 to 11, touching
        // the body's sides at ±7; starting 2 above the pivot keeps their tops level with the body
        // at y -14.
        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(44, 20).addBox(-2.0F, -2.0F, -2.0F, 4.0F, 18.0F, 4.0F), PartPose.offset(-9.0F, -12.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(60, 20).mirror().addBox(-2.0F, -2.0F, -2.0F, 4.0F, 18.0F, 4.0F).mirror(false), PartPose.offset(9.0F, -12.0F, 0.0F));

        // Legs at x ±3, 4 wide, span -5 to -1 and 1 to 5, leaving a 2 pixel gap.
        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(76, 0).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 22.0F, 4.0F), PartPose.offset(-3.0F, 2.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(92, 0).mirror().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 22.0F, 4.0F).mirror(false), PartPose.offset(3.0F, 2.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(RobotTodd entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Stiff march: legs and arms ±0.8 rad, each arm opposite its own side's leg.
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 0.8F * limbSwingAmount;
        // Adding π puts this side half a cycle behind: with limbSwing 0 and limbSwingAmount 1, the
        // right leg is at 0.8 rad and the left at -0.8.
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.8F * limbSwingAmount;
        this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.8F * limbSwingAmount;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 0.8F * limbSwingAmount;
    }
}
