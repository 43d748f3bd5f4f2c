/*
 * Builds and animates the giant's mesh. create() lays out a head, body, two arms and two legs on a
 * 128 by 64 texture, and the constructor fetches every part except the body by name from the baked
 * root. setupAnim swings the limbs at half the usual walk frequency and adds an idle outward sway
 * to the arms.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.G;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Lumbering giant, 62 pixels tall for its 3.85 block hitbox, with long arms that hang to its
 * knees.
 */
public class GModel extends HierarchicalModel<G> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    public GModel(ModelPart root) {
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

        // Legs 26 (y -2 to 24), body 24 (y -26 to -2) and head 12, so the top is at y -38.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -12.0F, -6.0F, 12.0F, 12.0F, 12.0F), PartPose.offset(0.0F, -26.0F, 0.0F));

        // UV footprints are packed edge to edge. The 16 by 24 by 8 body spans 2×(16+8)=48 by
        // 8+24=32 pixels from u 48, ending at u 96, where the arms begin.
        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(48, 0).addBox(-8.0F, 0.0F, -4.0F, 16.0F, 24.0F, 8.0F), PartPose.offset(0.0F, -26.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(96, 0).addBox(-5.0F, -2.0F, -2.5F, 5.0F, 26.0F, 5.0F), PartPose.offset(-8.0F, -24.0F, 0.0F));

        // The right arm's 5 by 26 by 5 box takes 20 by 31 pixels from v 0, so the left arm starts
        // at v 32 and ends at 63, inside the 64-pixel-tall sheet.
        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(96, 32).mirror().addBox(0.0F, -2.0F, -2.5F, 5.0F, 26.0F, 5.0F).mirror(false), PartPose.offset(8.0F, -24.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 24).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 26.0F, 6.0F), PartPose.offset(-4.0F, -2.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(24, 24).mirror().addBox(-3.0F, 0.0F, -3.0F, 6.0F, 26.0F, 6.0F).mirror(false), PartPose.offset(4.0F, -2.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(G entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Long legs take slower, shorter strides: half the usual frequency, ±0.8 rad.
        this.right_leg.xRot = Mth.cos(limbSwing * 0.3331F) * 0.8F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.3331F + (float)Math.PI) * 0.8F * limbSwingAmount;
        // Each arm swings opposite to the leg on its own side. At limbSwingAmount 1 and a cosine
        // peak, the right leg and left arm are at 0.8 rad while the left leg and right arm are at
        // -0.8.
        this.right_arm.xRot = Mth.cos(limbSwing * 0.3331F + (float)Math.PI) * 0.8F * limbSwingAmount;
        this.left_arm.xRot = Mth.cos(limbSwing * 0.3331F) * 0.8F * limbSwingAmount;
        // The arms hang a little out from the body and sway between 0.05 and 0.15 rad.
        this.right_arm.zRot = Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.1F;
        // The value is negated so both arms roll outward together. ageInTicks × 0.09 gives one
        // sway about every 70 ticks.
        this.left_arm.zRot = -(Mth.cos(ageInTicks * 0.09F) * 0.05F + 0.1F);
    }
}
