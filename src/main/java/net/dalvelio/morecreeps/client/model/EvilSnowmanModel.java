package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.EvilSnowman;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Three stacked snowballs with a top hat and stick arms, 29 pixels tall at scale 1. The renderer
 * applies the entity's growing and melting scale on top of this.
 */
public class EvilSnowmanModel extends HierarchicalModel<EvilSnowman> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart body;
    private final ModelPart right_arm;
    private final ModelPart left_arm;

    public EvilSnowmanModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.right_arm = root.getChild("right_arm");
        this.left_arm = root.getChild("left_arm");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Balls of 10, 8 and 6 pixels, each resting on the one below: y 14 to 24, 6 to 14 and
        // 0 to 6. The hat's brim and crown take the top to y -5.
        partdefinition.addOrReplaceChild("base", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -10.0F, -5.0F, 10.0F, 10.0F, 10.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 20).addBox(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.offset(0.0F, 14.0F, 0.0F));

        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 36).addBox(-3.0F, -6.0F, -3.0F, 6.0F, 6.0F, 6.0F)
                .texOffs(24, 36).addBox(-3.5F, -7.0F, -3.5F, 7.0F, 1.0F, 7.0F)
                .texOffs(32, 20).addBox(-2.5F, -11.0F, -2.5F, 5.0F, 4.0F, 5.0F), PartPose.offset(0.0F, 6.0F, 0.0F));

        // Stick arms, 10 pixels long, stuck into the sides of the middle ball.
        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 0).addBox(-10.0F, -0.5F, -0.5F, 10.0F, 1.0F, 1.0F), PartPose.offset(-4.0F, 9.0F, 0.0F));

        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 2).addBox(0.0F, -0.5F, -0.5F, 10.0F, 1.0F, 1.0F), PartPose.offset(4.0F, 9.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(EvilSnowman entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Without legs it waddles: the middle ball rolls ±0.15 rad in step with the walk.
        this.body.zRot = Mth.cos(limbSwing * 0.6662F) * 0.15F * limbSwingAmount;
        // A positive roll lifts a right (-x) arm, so the left arm takes the negated value. The
        // arms stay raised 0.4 rad and shake ±0.2 rad.
        float raise = 0.4F + Mth.sin(ageInTicks * 0.2F) * 0.2F;
        this.right_arm.zRot = raise;
        this.left_arm.zRot = -raise;
        // Arms also swing ±0.5 rad forward and back with the walk.
        this.right_arm.yRot = Mth.cos(limbSwing * 0.6662F) * 0.5F * limbSwingAmount;
        this.left_arm.yRot = Mth.cos(limbSwing * 0.6662F) * 0.5F * limbSwingAmount;
    }
}
