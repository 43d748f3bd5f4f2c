/*
 * Defines and animates the goat's mesh on a 64 by 64 texture. create() names the body, head and
 * four legs, and the constructor fetches each moving part from the baked root by those names.
 * setupAnim turns and nods the head and trots the legs in diagonal pairs. Horns and beard are
 * boxes of the head, so every head rotation carries them.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.GooGoat;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A goat with horns and a beard. The slime layer draws googoat0..5.png over this same posed mesh,
 * so those textures and googoat.png share this UV layout.
 */
public class GooGoatModel extends HierarchicalModel<GooGoat> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_front_leg;
    private final ModelPart left_front_leg;
    private final ModelPart right_hind_leg;
    private final ModelPart left_hind_leg;

    public GooGoatModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.right_front_leg = root.getChild("right_front_leg");
        this.left_front_leg = root.getChild("left_front_leg");
        this.right_hind_leg = root.getChild("right_hind_leg");
        this.left_hind_leg = root.getChild("left_hind_leg");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Body y 6 to 16 on legs 8 pixels tall. The head rises above the front of the body, its
        // horns to y -4.
        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -10.0F, -8.0F, 10.0F, 10.0F, 16.0F), PartPose.offset(0.0F, 16.0F, 0.0F));

        // After the pivot offset, the head box spans y -1 to 6 and z -12 to -6. Its 6 by 7 by 6 UV
        // block uses 24 by 13 pixels, so the horns and beard start at u 24 and u 28 on the same
        // row. Both horns share one UV, so they look alike.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 26).addBox(-3.0F, -9.0F, -5.0F, 6.0F, 7.0F, 6.0F)
                .texOffs(24, 26).addBox(-3.0F, -12.0F, 0.0F, 1.0F, 4.0F, 1.0F)
                .texOffs(24, 26).addBox(2.0F, -12.0F, 0.0F, 1.0F, 4.0F, 1.0F)
                .texOffs(28, 26).addBox(-1.0F, -2.0F, -5.0F, 2.0F, 3.0F, 1.0F), PartPose.offset(0.0F, 8.0F, -7.0F));

        // Each leg spans y 16 to 24 and takes 12 by 11 pixels of texture. The front legs sit at u
        // 0 and the hind legs at u 12 on row 39, just under the head's block, which ends at v 39.
        partdefinition.addOrReplaceChild("right_front_leg", CubeListBuilder.create().texOffs(0, 39).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F), PartPose.offset(-3.0F, 16.0F, -6.0F));
        partdefinition.addOrReplaceChild("left_front_leg", CubeListBuilder.create().texOffs(0, 39).mirror().addBox(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F).mirror(false), PartPose.offset(3.0F, 16.0F, -6.0F));
        partdefinition.addOrReplaceChild("right_hind_leg", CubeListBuilder.create().texOffs(12, 39).addBox(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F), PartPose.offset(-3.0F, 16.0F, 6.0F));
        partdefinition.addOrReplaceChild("left_hind_leg", CubeListBuilder.create().texOffs(12, 39).mirror().addBox(-1.5F, 0.0F, -1.5F, 3.0F, 8.0F, 3.0F).mirror(false), PartPose.offset(3.0F, 16.0F, 6.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(GooGoat entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        // Chewing: the head nods ±0.05 rad on top of its pitch.
        this.head.xRot = headPitch * Mth.DEG_TO_RAD + Mth.sin(ageInTicks * 0.2F) * 0.05F;
        // Diagonal pairs move together, ±1.4 rad at full stride.
        this.right_front_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_hind_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_front_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        // With limbSwingAmount 0 every leg rests at 0 rad, so a standing goat only chews.
        this.right_hind_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
    }
}
