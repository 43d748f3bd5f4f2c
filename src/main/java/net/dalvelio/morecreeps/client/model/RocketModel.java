/*
 * Defines and draws a rocket projectile mesh that turns to the entity's own yaw and pitch. Because
 * it extends EntityModel rather than HierarchicalModel, it renders the rocket part itself in
 * renderToBuffer. For the same reason it keeps only that part from the baked root.
 */
package net.dalvelio.morecreeps.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dalvelio.morecreeps.common.entity.projectile.Rocket;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class RocketModel extends EntityModel<Rocket> {

    private final ModelPart rocket;

    public RocketModel(ModelPart root) {
        this.rocket = root.getChild("rocket");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // This is an empty pivot part that setupAnim rotates. Its child keeps a fixed -1.5708 rad
        // (-90 degree) x turn that lays the upright body boxes along z, and the entity rotation is
        // applied on top of that.
        PartDefinition rocket = partdefinition.addOrReplaceChild("rocket", CubeListBuilder.create(), PartPose.offset(0.0F, 21.5F, 0.0F));

        rocket.addOrReplaceChild("rotated_rocket", CubeListBuilder.create().texOffs(0, 20).mirror().addBox(-4.5F, 3.0F, 6.0F, 2.0F, 6.0F, 1.0F).mirror(false).texOffs(0, 20).addBox(2.5F, 3.0F, 6.0F, 2.0F, 6.0F, 1.0F).texOffs(20, 0).addBox(-1.5F, -6.0F, 5.0F, 3.0F, 1.0F, 3.0F).texOffs(0, 0).addBox(-2.5F, -5.0F, 4.0F, 5.0F, 11.0F, 5.0F), PartPose.offsetAndRotation(0.0F, -6.5F, 0.0F, -1.5708F, 0.0F, 0.0F));
        // The small 32 by 32 sheet holds the rocket's texOffs, which reach at most u 20.
        return LayerDefinition.create(meshdefinition, 32, 32);
    }

    @Override
    public void setupAnim(Rocket entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // Entity angles are in degrees, so a yaw of 90 degrees becomes about 1.5708 rad.
        this.rocket.yRot = entity.getYRot() * Mth.DEG_TO_RAD;
        this.rocket.xRot = entity.getXRot() * Mth.DEG_TO_RAD;
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, int color) {
        // Rendering the rocket part also draws rotated_rocket beneath it.
        this.rocket.render(poseStack, vertexConsumer, packedLight, packedOverlay, color);
    }
}
