package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.Hunchback;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Stooped figure with a hump, about 22 pixels tall. hunchback.png and hunchbackcake.png (worn while
 * tame) share this UV layout.
 */
public class HunchbackModel extends HierarchicalModel<Hunchback> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public HunchbackModel(ModelPart root) {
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

        // The body stands on the hips at y 16 and leans 0.5 rad (29°) forward, so its top comes
        // to about y 7 and z -5, where the head and shoulders are placed. The hump rides on the
        // upper back.
        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(24, 0).addBox(-4.0F, -10.0F, -2.5F, 8.0F, 10.0F, 5.0F)
                .texOffs(0, 12).addBox(-3.0F, -10.0F, 2.5F, 6.0F, 5.0F, 3.0F), PartPose.offsetAndRotation(0.0F, 16.0F, 0.0F, 0.5F, 0.0F, 0.0F));

        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F), PartPose.offset(0.0F, 8.0F, -5.0F));

        // Arms 11 pixels long dangle from the forward shoulders almost to the knees.
        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(0, 20).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 11.0F, 3.0F), PartPose.offset(-5.5F, 9.0F, -4.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(12, 20).mirror().addBox(-1.5F, 0.0F, -1.5F, 3.0F, 11.0F, 3.0F).mirror(false), PartPose.offset(5.5F, 9.0F, -4.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(24, 20).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F), PartPose.offset(-2.0F, 16.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(36, 20).mirror().addBox(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F).mirror(false), PartPose.offset(2.0F, 16.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(Hunchback entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        // The loose arms swing at the leg amplitude, each opposite its own side's leg, and sway
        // ±0.05 rad when still.
        this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount + Mth.sin(ageInTicks * 0.067F) * 0.05F;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount - Mth.sin(ageInTicks * 0.067F) * 0.05F;
    }
}
