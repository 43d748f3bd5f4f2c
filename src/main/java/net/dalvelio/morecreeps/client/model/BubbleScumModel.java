/*
 * Builds and animates the mesh for a small critter. create lays out six boxes on a 32 by 16
 * texture, and the constructor looks up five of them by the same names. setupAnim then poses the
 * head from the look angles, the legs from the walk cycle, and the arms from either the walk or
 * the model's riding flag.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.BubbleScum;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A small round critter, 9 pixels tall for its half-block hitbox. While it rides a player's head it
 * waves both arms over its own head.
 */
public class BubbleScumModel extends HierarchicalModel<BubbleScum> {

    /**
     * root() returns this part, and the model is drawn from it, so the body box is drawn even
     * though no field holds it.
     */
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_arm;
    private final ModelPart left_arm;
    private final ModelPart right_leg;
    private final ModelPart left_leg;

    /**
     * Each name here must match one added in create, or the lookup fails when the model is baked.
     */
    public BubbleScumModel(ModelPart root) {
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

        // Legs 2, body 3 and head 4 pixels tall, stacked up from the ground line at y 24.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-2.5F, -4.0F, -2.5F, 5.0F, 4.0F, 5.0F), PartPose.offset(0.0F, 19.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 9).addBox(-3.0F, 0.0F, -2.0F, 6.0F, 3.0F, 4.0F), PartPose.offset(0.0F, 19.0F, 0.0F));

        // The arm pivots sit half a pixel below the top of the body, at its sides (x ±3), and each
        // arm hangs 3 pixels down to y 22.5.
        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(20, 0).addBox(-1.0F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F), PartPose.offset(-3.0F, 19.5F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(24, 0).addBox(0.0F, 0.0F, -0.5F, 1.0F, 3.0F, 1.0F), PartPose.offset(3.0F, 19.5F, 0.0F));

        // The leg pivots sit at y 22, the bottom of the body (19 + 3), so the 2-pixel legs reach
        // the ground line.
        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(20, 4).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), PartPose.offset(-1.5F, 22.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(20, 8).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 2.0F, 2.0F), PartPose.offset(1.5F, 22.0F, 0.0F));
        // The head unwraps to 20 by 9 texels, and the body strip starts at v 9 and ends at v 16,
        // the texture's bottom edge.
        return LayerDefinition.create(meshdefinition, 32, 16);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(BubbleScum entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // The legs swing ±1.4 rad at full stride, in opposite phase.
        this.right_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        if (this.riding) {
            // Carried: both arms point up (-2.8 rad, just short of straight up) and wave ±0.3 rad
            // out of step with each other.
            this.right_arm.xRot = -2.8F + Mth.sin(ageInTicks * 0.4F) * 0.3F;
            this.left_arm.xRot = -2.8F - Mth.sin(ageInTicks * 0.4F) * 0.3F;
        } else {
            // These arms lack the 1.4 factor, so at full stride (limbSwingAmount 1) they swing
            // ±0.5 rad while the legs swing ±1.4 rad. Each arm moves opposite its own side's leg.
            this.right_arm.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * limbSwingAmount * 0.5F;
            this.left_arm.xRot = Mth.cos(limbSwing * 0.6662F) * limbSwingAmount * 0.5F;
        }
    }
}
