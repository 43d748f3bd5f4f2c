package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.OldLady;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Small old lady in a flared dress with her hair in a bun, 25 pixels tall. She sits while riding
 * (a player, or a slot machine). oldlady, oldladydead and oldladylucky share this UV layout.
 */
public class OldLadyModel extends HierarchicalModel<OldLady> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public OldLadyModel(ModelPart root) {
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

        // Legs 7 (y 17 to 24), dress 10 (y 7 to 17) flaring out over its lowest 4 pixels, head 6
        // and bun 2, so the top is at y -1.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F)
                .texOffs(24, 0).addBox(-1.5F, -8.0F, -0.5F, 3.0F, 2.0F, 3.0F), PartPose.offset(0.0F, 7.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 12).addBox(-4.0F, 0.0F, -2.5F, 8.0F, 10.0F, 5.0F)
                .texOffs(26, 12).addBox(-4.5F, 6.0F, -3.0F, 9.0F, 4.0F, 6.0F), PartPose.offset(0.0F, 7.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(36, 0).addBox(-1.0F, -1.0F, -1.0F, 2.0F, 9.0F, 2.0F), PartPose.offset(-5.0F, 8.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(44, 0).mirror().addBox(-1.0F, -1.0F, -1.0F, 2.0F, 9.0F, 2.0F).mirror(false), PartPose.offset(5.0F, 8.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(52, 0).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F), PartPose.offset(-1.5F, 17.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(26, 22).mirror().addBox(-1.0F, 0.0F, -1.0F, 2.0F, 7.0F, 2.0F).mirror(false), PartPose.offset(1.5F, 17.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(OldLady entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        // A slight tremble, ±0.03 rad, on top of the look pitch.
        this.head.xRot = headPitch * Mth.DEG_TO_RAD + Mth.sin(ageInTicks * 0.3F) * 0.03F;
        if (this.riding) {
            // Seated: thighs forward -1.41 rad (81°) and splayed ±0.31 rad, hands on her lap.
            this.right_leg.xRot = -1.4137F;
            this.right_leg.yRot = 0.3142F;
            this.left_leg.xRot = -1.4137F;
            this.left_leg.yRot = -0.3142F;
            this.right_arm.xRot = -0.6283F;
            this.left_arm.xRot = -0.6283F;
        } else {
            // A shuffle: short steps of ±0.6 rad, arms at half that.
            this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 0.6F * limbSwingAmount;
            this.right_leg.yRot = 0.0F;
            this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.6F * limbSwingAmount;
            this.left_leg.yRot = 0.0F;
            this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.3F * limbSwingAmount;
            this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 0.3F * limbSwingAmount;
        }
    }
}
