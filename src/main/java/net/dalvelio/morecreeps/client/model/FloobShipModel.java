/*
 * Builds a flying ship mesh from three stacked hull boxes and four tilted legs, all under one ship
 * part. setupAnim spins that part about the vertical axis as ticks pass. The constructor keeps
 * only the ship part, since rotating it carries the hull and every leg with it.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.FloobShip;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class FloobShipModel extends HierarchicalModel<FloobShip> {

    private final ModelPart root;
    private final ModelPart ship;

    public FloobShipModel(ModelPart root) {
        this.root = root;
        this.ship = root.getChild("ship");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        PartDefinition ship = partdefinition.addOrReplaceChild("ship", CubeListBuilder.create().texOffs(0, 0).addBox(-8.0F, -39.0F, -8.0F, 16.0F, 8.0F, 16.0F).texOffs(0, 0).addBox(-18.0F, -31.0F, -18.0F, 36.0F, 6.0F, 36.0F).texOffs(48, 0).addBox(-12.0F, -25.0F, -12.0F, 24.0F, 8.0F, 24.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        // All four legs share one pivot 15 units below the ship origin and differ only in sign. A
        // y rotation of plus or minus 0.7854 rad aims them at the four diagonals. The x tilt of
        // plus or minus 0.6109 rad (about 35 degrees) matches the sign of each box's z offset, so
        // every leg leans out from the hull. The -0.8 deformation thins each 4-wide leg.
        ship.addOrReplaceChild("leg4_r1", CubeListBuilder.create().texOffs(145, 0).addBox(-2.0F, -21.0F, 26.0F, 4.0F, 22.0F, 4.0F, new CubeDeformation(-0.8F)), PartPose.offsetAndRotation(0.0F, 15.0F, 0.0F, 0.6109F, 0.7854F, 0.0F));

        ship.addOrReplaceChild("leg3_r1", CubeListBuilder.create().texOffs(145, 0).addBox(-2.0F, -21.0F, -30.0F, 4.0F, 22.0F, 4.0F, new CubeDeformation(-0.8F)), PartPose.offsetAndRotation(0.0F, 15.0F, 0.0F, -0.6109F, 0.7854F, 0.0F));

        ship.addOrReplaceChild("leg2_r1", CubeListBuilder.create().texOffs(145, 0).addBox(-2.0F, -21.0F, -30.0F, 4.0F, 22.0F, 4.0F, new CubeDeformation(-0.8F)), PartPose.offsetAndRotation(0.0F, 15.0F, 0.0F, -0.6109F, -0.7854F, 0.0F));

        ship.addOrReplaceChild("leg1_r1", CubeListBuilder.create().texOffs(145, 0).addBox(-2.0F, -21.0F, 26.0F, 4.0F, 22.0F, 4.0F, new CubeDeformation(-0.8F)), PartPose.offsetAndRotation(0.0F, 15.0F, 0.0F, 0.6109F, -0.7854F, 0.0F));
        // The hull boxes are 36 wide, so this sheet is twice the 128 by 64 used by the other
        // models.
        return LayerDefinition.create(meshdefinition, 256, 128);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(FloobShip entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        // ageInTicks includes the partial tick, so the spin is smooth. For example, 20 ticks give
        // 2 rad, and one full turn takes about 63 ticks (2 pi times 10).
        this.ship.yRot = ageInTicks / 10;
    }
}
