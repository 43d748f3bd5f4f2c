/*
 * Defines a static doghouse mesh: a house box with small side boxes and stacked boxes on top, plus
 * a pitched roof made of a rotated connector and two slabs. setupAnim changes nothing, so every
 * part renders at the pose given in create().
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.misc.Doghouse;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class DoghouseModel extends HierarchicalModel<Doghouse> {
    private final ModelPart root;

    public DoghouseModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Each CubeDeformation grows or shrinks its box by that amount on every side. The small
        // values here and in the roof parts keep the faces of overlapping boxes out of the same
        // plane.
        PartDefinition house = partdefinition.addOrReplaceChild("house", CubeListBuilder.create().texOffs(0, 0).addBox(-10.0F, -14.0F, -10.0F, 20.0F, 14.0F, 20.0F, new CubeDeformation(-0.01F)).texOffs(12, 34).addBox(-8.0F, -22.0F, 4.0F, 4.0F, 6.0F, 4.0F, new CubeDeformation(-0.3F)).texOffs(28, 34).addBox(-8.0F, -23.7778F, 4.0F, 4.0F, 2.0F, 4.0F).texOffs(0, 34).addBox(-11.0F, -9.0F, 2.0F, 1.0F, 6.0F, 4.0F).texOffs(0, 34).addBox(-11.0F, -9.0F, -6.0F, 1.0F, 6.0F, 4.0F).texOffs(0, 34).addBox(10.0F, -9.0F, 2.0F, 1.0F, 6.0F, 4.0F).texOffs(0, 34).addBox(10.0F, -9.0F, -6.0F, 1.0F, 6.0F, 4.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        house.addOrReplaceChild("roofconnector", CubeListBuilder.create().texOffs(60, 0).addBox(-15.0F, -16.0F, -10.0F, 14.0F, 14.0F, 20.0F, new CubeDeformation(-0.02F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.7418F));

        // The two roof slabs are rolled by plus and minus 0.7854 rad (45 degrees) about the house
        // pivot to form the two sides. roof1 is inflated by 0.01 so that the slabs' faces do not
        // coincide where they cross.
        house.addOrReplaceChild("roof2", CubeListBuilder.create().texOffs(48, 40).addBox(-17.0F, -17.0F, -11.0F, 18.0F, 2.0F, 22.0F), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.7854F));

        house.addOrReplaceChild("roof1", CubeListBuilder.create().texOffs(48, 40).addBox(-1.0F, -17.0F, -11.0F, 18.0F, 2.0F, 22.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.7854F));
        // This is the sheet size that all the texOffs above are laid out against.
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    /**
     * Left empty, so the house, roof and connector keep exactly their create() poses.
     */
    @Override
    public void setupAnim(Doghouse entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {

    }
}
