package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.Lolliman;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A walking lollipop: a candy disc on a stick for a head, over a long-legged body. 76 pixels tall
 * for the 4.75 block hitbox.
 */
public class LollimanModel extends HierarchicalModel<Lolliman> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public LollimanModel(ModelPart root) {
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

        // Legs 30 (y -6 to 24), body 20 (y -26 to -6). The head pivots at the neck, y -26: a
        // stick 14 high, then the 12 pixel disc, so the top is at y -52.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(32, 0).addBox(-1.0F, -14.0F, -1.0F, 2.0F, 14.0F, 2.0F)
                .texOffs(0, 0).addBox(-6.0F, -26.0F, -2.0F, 12.0F, 12.0F, 4.0F), PartPose.offset(0.0F, -26.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 16).addBox(-5.0F, 0.0F, -3.0F, 10.0F, 20.0F, 6.0F), PartPose.offset(0.0F, -26.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(32, 16).addBox(-1.5F, -1.0F, -1.5F, 3.0F, 18.0F, 3.0F), PartPose.offset(-6.5F, -24.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(44, 16).mirror().addBox(-1.5F, -1.0F, -1.5F, 3.0F, 18.0F, 3.0F).mirror(false), PartPose.offset(6.5F, -24.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(64, 0).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 30.0F, 3.0F), PartPose.offset(-2.5F, -6.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(76, 0).mirror().addBox(-1.5F, 0.0F, -1.5F, 3.0F, 30.0F, 3.0F).mirror(false), PartPose.offset(2.5F, -6.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(Lolliman entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        // The pitch is halved: the tall stick would swing the disc far out of line.
        this.head.xRot = headPitch * Mth.DEG_TO_RAD * 0.5F;
        // The disc wobbles ±0.1 rad from side to side.
        this.head.zRot = Mth.sin(ageInTicks * 0.05F) * 0.1F;
        // Long legs take shorter strides, ±0.9 rad.
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 0.9F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.9F * limbSwingAmount;
        this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 0.9F * limbSwingAmount;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 0.9F * limbSwingAmount;
    }
}
