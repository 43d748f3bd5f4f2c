package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.RobotTed;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Boxy robot that hovers on a thruster instead of legs, 38 pixels tall. Head and arms are children
 * of the body, so the hover bob carries them along.
 */
public class RobotTedModel extends HierarchicalModel<RobotTed> {

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;

    public RobotTedModel(ModelPart root) {
        this.root = root;
        this.body = root.getChild("body");
        this.head = this.body.getChild("head");
        this.right_arm = this.body.getChild("right_arm");
        this.left_arm = this.body.getChild("left_arm");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The body pivots on the ground line. Its thruster ends 2 pixels above the ground (y 22)
        // and the torso spans y 2 to 18.
        PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-9.0F, -22.0F, -6.0F, 18.0F, 16.0F, 12.0F)
                .texOffs(60, 0).addBox(-4.0F, -6.0F, -4.0F, 8.0F, 4.0F, 8.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        // Head and antenna on top of the torso, up to y -14.
        body.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 28).addBox(-6.0F, -10.0F, -5.0F, 12.0F, 10.0F, 10.0F)
                .texOffs(44, 28).addBox(-1.0F, -16.0F, -1.0F, 2.0F, 6.0F, 2.0F), PartPose.offset(0.0F, -22.0F, 0.0F));

        body.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(60, 12).addBox(-4.0F, -2.0F, -2.0F, 4.0F, 16.0F, 4.0F), PartPose.offset(-9.0F, -20.0F, 0.0F));

        body.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(76, 12).mirror().addBox(0.0F, -2.0F, -2.0F, 4.0F, 16.0F, 4.0F).mirror(false), PartPose.offset(9.0F, -20.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(RobotTed entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The hover bob: 1.5 pixels up and down around the ground line, about once every 3
        // seconds.
        this.body.y = 24.0F + Mth.sin(ageInTicks * 0.1F) * 1.5F;
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Gliding, it pumps its arms ±0.7 rad, and they drift ±0.05 rad when still.
        this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.7F * limbSwingAmount + Mth.sin(ageInTicks * 0.067F) * 0.05F;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 0.7F * limbSwingAmount - Mth.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
