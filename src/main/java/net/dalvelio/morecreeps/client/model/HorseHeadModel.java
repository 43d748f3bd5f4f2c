/*
 * Defines a static mesh of a head on a stick with a two-piece mane. Nothing is animated, so the
 * constructor needs no child lookups and every part stays at its create() pose.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.HorseHead;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class HorseHeadModel extends HierarchicalModel<HorseHead> {

    private final ModelPart root;

    public HorseHeadModel(ModelPart root) {
        this.root = root;
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        PartDefinition honse = partdefinition.addOrReplaceChild("honse", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -35.0F, -6.0F, 10.0F, 10.0F, 12.0F).texOffs(0, 22).addBox(-3.0F, -31.0F, -14.0F, 6.0F, 6.0F, 8.0F).texOffs(0, 40).addBox(-5.0F, -39.0F, -2.0F, 2.0F, 4.0F, 4.0F).texOffs(14, 40).addBox(3.0F, -39.0F, -2.0F, 2.0F, 4.0F, 4.0F).texOffs(14, 36).addBox(4.0F, -33.0F, -4.0F, 2.0F, 2.0F, 2.0F).texOffs(0, 36).addBox(-6.0F, -33.0F, -4.0F, 2.0F, 2.0F, 2.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The three children share the pivot (5, -10, -6) and differ only in x tilt: 0.3491 rad
        // (about 20 degrees) here, 0.6109 rad for sticc and -0.1745 rad for top_mane. Moving the
        // pivot means editing it in each of the three.
        honse.addOrReplaceChild("bottom_mane", CubeListBuilder.create().texOffs(80, 0).addBox(-7.0F, -19.0F, 16.0F, 4.0F, 20.0F, 6.0F, new CubeDeformation(0.01F)), PartPose.offsetAndRotation(5.0F, -10.0F, -6.0F, 0.3491F, 0.0F, 0.0F));

        honse.addOrReplaceChild("sticc", CubeListBuilder.create().texOffs(44, 0).addBox(-6.0F, -11.0F, 13.0F, 2.0F, 32.0F, 2.0F), PartPose.offsetAndRotation(5.0F, -10.0F, -6.0F, 0.6109F, 0.0F, 0.0F));

        honse.addOrReplaceChild("top_mane", CubeListBuilder.create().texOffs(52, 0).addBox(-7.0F, -28.0F, 0.0F, 4.0F, 4.0F, 10.0F), PartPose.offsetAndRotation(5.0F, -10.0F, -6.0F, -0.1745F, 0.0F, 0.0F));
        // This is the sheet size that the texOffs above are laid out against.
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    /**
     * Left empty, so the model renders exactly as built.
     */
    @Override
    public void setupAnim(HorseHead entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {

    }
}
