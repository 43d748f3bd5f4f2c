package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A long low sausage dog with floppy ears and a wagging tail. The armour layer bakes a second copy
 * of this mesh, so the armour textures use this UV layout.
 */
public class HotdogModel extends HierarchicalModel<Hotdog> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart tail;
    private final ModelPart right_front_leg;
    private final ModelPart left_front_leg;
    private final ModelPart right_hind_leg;
    private final ModelPart left_hind_leg;

    public HotdogModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.tail = root.getChild("tail");
        this.right_front_leg = root.getChild("right_front_leg");
        this.left_front_leg = root.getChild("left_front_leg");
        this.right_hind_leg = root.getChild("right_hind_leg");
        this.left_hind_leg = root.getChild("left_hind_leg");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Body y 14 to 20 and z -6 to 6 on legs 4 pixels tall. The head rides high at the front,
        // y 11 to 16, with snout and ears as boxes of the head part.
        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -6.0F, -6.0F, 6.0F, 6.0F, 12.0F), PartPose.offset(0.0F, 20.0F, 0.0F));

        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 18).addBox(-3.0F, -5.0F, -5.0F, 6.0F, 5.0F, 6.0F)
                .texOffs(24, 18).addBox(-1.5F, -2.0F, -8.0F, 3.0F, 2.0F, 3.0F)
                .texOffs(36, 18).addBox(-4.0F, -5.0F, -3.0F, 1.0F, 4.0F, 2.0F)
                .texOffs(36, 18).addBox(3.0F, -5.0F, -3.0F, 1.0F, 4.0F, 2.0F), PartPose.offset(0.0F, 16.0F, -6.0F));

        // Pitched up 0.6 rad (34°) at rest; setupAnim only changes its yaw.
        partdefinition.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(42, 18).addBox(-0.5F, -0.5F, 0.0F, 1.0F, 1.0F, 5.0F), PartPose.offsetAndRotation(0.0F, 15.0F, 6.0F, 0.6F, 0.0F, 0.0F));

        partdefinition.addOrReplaceChild("right_front_leg", CubeListBuilder.create().texOffs(36, 0).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F), PartPose.offset(-2.0F, 20.0F, -4.0F));
        partdefinition.addOrReplaceChild("left_front_leg", CubeListBuilder.create().texOffs(36, 0).mirror().addBox(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F).mirror(false), PartPose.offset(2.0F, 20.0F, -4.0F));
        partdefinition.addOrReplaceChild("right_hind_leg", CubeListBuilder.create().texOffs(44, 0).addBox(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F), PartPose.offset(-2.0F, 20.0F, 4.0F));
        partdefinition.addOrReplaceChild("left_hind_leg", CubeListBuilder.create().texOffs(44, 0).mirror().addBox(-1.0F, 0.0F, -1.0F, 2.0F, 4.0F, 2.0F).mirror(false), PartPose.offset(2.0F, 20.0F, 4.0F));
        return LayerDefinition.create(meshdefinition, 64, 32);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(Hotdog entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // The tail wags ±0.4 rad about twice a second.
        this.tail.yRot = Mth.sin(ageInTicks * 0.6F) * 0.4F;
        // Diagonal pairs move together, ±1.4 rad at full stride.
        this.right_front_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_hind_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_front_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.right_hind_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
    }
}
