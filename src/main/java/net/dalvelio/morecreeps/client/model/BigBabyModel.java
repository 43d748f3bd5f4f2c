package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.BigBaby;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A toddler with an oversized head. The model is 20 pixels tall and the renderer scales it by 4,
 * which fills the 4 by 5 block hitbox.
 */
public class BigBabyModel extends HierarchicalModel<BigBaby> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public BigBabyModel(ModelPart root) {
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

        // From the ground line at y 24 upward: legs 6, body 6, head 8, so the top of the head is
        // at y 4.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.offset(0.0F, 12.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 16).addBox(-4.0F, 0.0F, -3.0F, 8.0F, 6.0F, 6.0F), PartPose.offset(0.0F, 12.0F, 0.0F));

        // The arm pivots sit one pixel below the shoulder line, on the sides of the body.
        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(32, 0).addBox(-3.0F, -1.0F, -1.5F, 3.0F, 7.0F, 3.0F), PartPose.offset(-4.0F, 13.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(44, 0).mirror().addBox(0.0F, -1.0F, -1.5F, 3.0F, 7.0F, 3.0F).mirror(false), PartPose.offset(4.0F, 13.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(28, 16).addBox(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F), PartPose.offset(-2.0F, 18.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(44, 16).mirror().addBox(-2.0F, 0.0F, -2.0F, 4.0F, 6.0F, 4.0F).mirror(false), PartPose.offset(2.0F, 18.0F, 0.0F));
        // Every box unwraps inside 64 by 32: the body strip ends at v 28, the legs at v 26.
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(BigBaby entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Legs swing ±1.4 rad at full stride, in opposite phase.
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        if (entity.isAggressive()) {
            // An angry baby reaches forward with both arms, -1.2 rad, and waves them ±0.15 rad.
            this.right_arm.xRot = -1.2F + Mth.sin(ageInTicks * 0.3F) * 0.15F;
            this.left_arm.xRot = -1.2F - Mth.sin(ageInTicks * 0.3F) * 0.15F;
        } else {
            // Arms at half the leg amplitude, each opposite its own side's leg.
            this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount * 0.5F;
            this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        }
        // Idle flapping: the arms roll outward between 0 and 0.1 rad.
        this.right_arm.zRot = Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.05F;
        this.left_arm.zRot = -(Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.05F);
    }
}
