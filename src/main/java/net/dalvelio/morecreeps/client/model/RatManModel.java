package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.RatMan;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Rat-headed man with a long tail. It is built 61 pixels tall because the renderer draws it at a
 * quarter scale, which brings it down to its one-block hitbox.
 */
public class RatManModel extends HierarchicalModel<RatMan> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public RatManModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.tail = root.getChild("tail");
        this.right_arm = root.getChild("right_arm");
        this.left_arm = root.getChild("left_arm");
        this.right_leg = root.getChild("right_leg");
        this.left_leg = root.getChild("left_leg");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Legs 22 (y 2 to 24), body 22 (y -20 to 2), head 12 and ears 5, so the top is at y -37.
        // The snout and ears are boxes of the head part.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F)
                .texOffs(48, 0).addBox(-3.0F, -6.0F, -14.0F, 6.0F, 6.0F, 8.0F)
                .texOffs(76, 0).addBox(-7.0F, -17.0F, -1.0F, 4.0F, 6.0F, 1.0F)
                .texOffs(76, 0).addBox(3.0F, -17.0F, -1.0F, 4.0F, 6.0F, 1.0F), PartPose.offset(0.0F, -20.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 24).addBox(-7.0F, 0.0F, -4.0F, 14.0F, 22.0F, 8.0F), PartPose.offset(0.0F, -20.0F, 0.0F));

        // The tail leaves the lower back and droops 0.6 rad (34°) below level; setupAnim swings
        // it around that.
        partdefinition.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(84, 41).addBox(-1.0F, -1.0F, 0.0F, 2.0F, 2.0F, 20.0F), PartPose.offsetAndRotation(0.0F, -2.0F, 4.0F, -0.6F, 0.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(44, 24).addBox(-2.5F, -2.0F, -2.5F, 5.0F, 20.0F, 5.0F), PartPose.offset(-9.5F, -18.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(64, 24).mirror().addBox(-2.5F, -2.0F, -2.5F, 5.0F, 20.0F, 5.0F).mirror(false), PartPose.offset(9.5F, -18.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(84, 14).addBox(-2.5F, 0.0F, -2.5F, 5.0F, 22.0F, 5.0F), PartPose.offset(-3.5F, 2.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(104, 14).mirror().addBox(-2.5F, 0.0F, -2.5F, 5.0F, 22.0F, 5.0F).mirror(false), PartPose.offset(3.5F, 2.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(RatMan entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount * 0.5F;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        // The tail whips ±0.3 rad from side to side, faster as the rat runs, and lifts with the
        // stride.
        this.tail.yRot = Mth.sin(ageInTicks * 0.2F + limbSwing * 0.6662F) * 0.3F;
        this.tail.xRot = -0.6F + Mth.cos(limbSwing * 0.6662F) * 0.2F * limbSwingAmount;
    }
}
