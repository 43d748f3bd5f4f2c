package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.EvilLight;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A tumbling cube of light inside a cross of rays that turns the other way. The glow layer draws
 * evillightglow.png over this same mesh, so both textures must follow this UV layout.
 */
public class EvilLightModel extends HierarchicalModel<EvilLight> {

    private final ModelPart root;
    private final ModelPart core;
    private final ModelPart halo;

    public EvilLightModel(ModelPart root) {
        this.root = root;
        this.core = root.getChild("core");
        this.halo = root.getChild("halo");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Both parts pivot on the centre of the one-block hitbox, 8 pixels above the ground line.
        partdefinition.addOrReplaceChild("core", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.offset(0.0F, 16.0F, 0.0F));

        // Two 16-pixel rays, one along x and one along z, cross through the core.
        partdefinition.addOrReplaceChild("halo", CubeListBuilder.create().texOffs(0, 16).addBox(-8.0F, -1.0F, -1.0F, 16.0F, 2.0F, 2.0F).texOffs(0, 20).addBox(-1.0F, -1.0F, -8.0F, 2.0F, 2.0F, 16.0F), PartPose.offset(0.0F, 16.0F, 0.0F));
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(EvilLight entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // The core turns once every 2π * 10 ≈ 63 ticks about y and more slowly about x, while
        // the rays turn the other way, once every ≈ 38 ticks.
        this.core.yRot = ageInTicks / 10.0F;
        this.core.xRot = ageInTicks / 15.0F;
        this.halo.yRot = -ageInTicks / 6.0F;
        // Both bob one pixel up and down around y 16, about once every 3 seconds.
        float bob = 16.0F + Mth.sin(ageInTicks * 0.1F);
        this.core.y = bob;
        this.halo.y = bob;
    }
}
