// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.Entity;

public class ChickenModel<T extends Entity> extends HierarchicalModel<T> {
    private final ModelPart root, head, rightLeg, leftLeg, rightWing, leftWing;

    public ChickenModel(ModelPart root) {
        this.root = root;
        head = root.getChild("head");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
        rightWing = root.getChild("right_wing");
        leftWing = root.getChild("left_wing");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // The beak lives in the head part and there is no wattle, where Minecraft has separate
        // beak and red_thing parts.
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-2, -6, -2, 4, 6, 3).texOffs(14, 0).addBox(-2, -4, -4, 4, 2, 2), PartPose.offset(0, 15, -4));
        // Built unrotated, whereas Minecraft turns a 6 by 8 by 6 body box a quarter turn about x.
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 9).addBox(-3, -3, -4, 6, 6, 8), PartPose.offset(0, 16, 0));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(26, 0).addBox(-1, 0, -1, 2, 5, 2), PartPose.offset(-2, 19, 1));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(26, 0).mirror().addBox(-1, 0, -1, 2, 5, 2), PartPose.offset(2, 19, 1));
        root.addOrReplaceChild("right_wing", CubeListBuilder.create().texOffs(24, 13).addBox(-1, 0, -3, 1, 4, 6), PartPose.offset(-3, 13, 0));
        root.addOrReplaceChild("left_wing", CubeListBuilder.create().texOffs(24, 13).mirror().addBox(0, 0, -3, 1, 4, 6), PartPose.offset(3, 13, 0));
        return LayerDefinition.create(mesh, 64, 32);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        head.xRot = headPitch * (float) Math.PI / 180f;
        head.yRot = netHeadYaw * (float) Math.PI / 180f;
        rightLeg.xRot = (float) Math.cos(limbSwing * 0.6662f) * 1.4f * limbSwingAmount;
        leftLeg.xRot = -rightLeg.xRot;
        rightWing.zRot = ageInTicks;
        leftWing.zRot = -ageInTicks;
    }
}
