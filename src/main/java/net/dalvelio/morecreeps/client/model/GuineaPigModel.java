package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.GuineaPig;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A round guinea pig on stubby legs, 19 pixels long; the renderer draws it at half size. The
 * armour layer bakes a second copy of this mesh, so the armour textures use this UV layout.
 */
public class GuineaPigModel extends HierarchicalModel<GuineaPig> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_front_leg;
    private final ModelPart left_front_leg;
    private final ModelPart right_hind_leg;
    private final ModelPart left_hind_leg;

    public GuineaPigModel(ModelPart root) {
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

        // Body y 13 to 21 and z -7 to 7, on legs 3 pixels tall. The head sits at the front,
        // reaching z -12, with its ears and nose as boxes of the head part.
        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-5.0F, -8.0F, -7.0F, 10.0F, 8.0F, 14.0F), PartPose.offset(0.0F, 21.0F, 0.0F));

        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 22).addBox(-3.5F, -6.0F, -5.0F, 7.0F, 6.0F, 5.0F)
                .texOffs(24, 22).addBox(-4.0F, -7.0F, -2.0F, 2.0F, 2.0F, 1.0F)
                .texOffs(24, 22).addBox(2.0F, -7.0F, -2.0F, 2.0F, 2.0F, 1.0F)
                .texOffs(30, 22).addBox(-1.0F, -3.0F, -6.0F, 2.0F, 2.0F, 1.0F), PartPose.offset(0.0F, 20.0F, -7.0F));

        partdefinition.addOrReplaceChild("right_front_leg", CubeListBuilder.create().texOffs(0, 33).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F), PartPose.offset(-3.0F, 21.0F, -5.0F));
        partdefinition.addOrReplaceChild("left_front_leg", CubeListBuilder.create().texOffs(0, 33).mirror().addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F).mirror(false), PartPose.offset(3.0F, 21.0F, -5.0F));
        partdefinition.addOrReplaceChild("right_hind_leg", CubeListBuilder.create().texOffs(8, 33).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F), PartPose.offset(-3.0F, 21.0F, 5.0F));
        partdefinition.addOrReplaceChild("left_hind_leg", CubeListBuilder.create().texOffs(8, 33).mirror().addBox(-1.0F, 0.0F, -1.0F, 2.0F, 3.0F, 2.0F).mirror(false), PartPose.offset(3.0F, 21.0F, 5.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(GuineaPig entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Short legs patter quickly: twice the usual frequency, ±1 rad, diagonal pairs together.
        this.right_front_leg.xRot = Mth.cos(limbSwing * 1.3324F) * limbSwingAmount;
        this.left_hind_leg.xRot = Mth.cos(limbSwing * 1.3324F) * limbSwingAmount;
        this.left_front_leg.xRot = Mth.cos(limbSwing * 1.3324F + (float)Math.PI) * limbSwingAmount;
        this.right_hind_leg.xRot = Mth.cos(limbSwing * 1.3324F + (float)Math.PI) * limbSwingAmount;
    }
}
