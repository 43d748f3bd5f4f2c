/*
 * Builds the baked mesh for the boar and poses it each frame. create() defines the named parts and
 * the 128 by 64 texture layout, the game bakes that into a root ModelPart, and the constructor
 * looks up the moving parts by the same names. setupAnim then turns the head toward the look
 * angles and swings the four legs in diagonal pairs. The body has no field because nothing rotates
 * it.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.EvilPig;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * A hulking boar with tusks, 36 pixels nose to tail for its 2.2 block hitbox.
 */
public class EvilPigModel extends HierarchicalModel<EvilPig> {

    private final ModelPart root;
    /**
     * Only parts that setupAnim rotates are kept in fields; the body still renders as a child of
     * the root.
     */
    private final ModelPart head;
    private final ModelPart right_front_leg;
    private final ModelPart left_front_leg;
    private final ModelPart right_hind_leg;
    private final ModelPart left_hind_leg;

    public EvilPigModel(ModelPart root) {
        this.root = root;
        // Each name must match one given to addOrReplaceChild in create(), or the lookup fails
        // when the model is constructed.
        this.head = root.getChild("head");
        this.right_front_leg = root.getChild("right_front_leg");
        this.left_front_leg = root.getChild("left_front_leg");
        this.right_hind_leg = root.getChild("right_hind_leg");
        this.left_hind_leg = root.getChild("left_hind_leg");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // Body y 2 to 14 on legs 10 pixels tall.
        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-10.0F, -12.0F, -13.0F, 20.0F, 12.0F, 26.0F), PartPose.offset(0.0F, 14.0F, 0.0F));

        // The head hangs off the front of the body. Snout, both tusks and both ears are boxes
        // of the head part, so they turn with it.
        partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 38).addBox(-7.0F, -6.0F, -10.0F, 14.0F, 12.0F, 10.0F)
                .texOffs(48, 38).addBox(-3.0F, 0.0F, -13.0F, 6.0F, 5.0F, 3.0F)
                .texOffs(66, 38).addBox(-4.0F, 2.0F, -12.0F, 1.0F, 4.0F, 1.0F)
                .texOffs(66, 38).addBox(3.0F, 2.0F, -12.0F, 1.0F, 4.0F, 1.0F)
                .texOffs(70, 38).addBox(-7.0F, -9.0F, -4.0F, 3.0F, 3.0F, 1.0F)
                .texOffs(70, 38).addBox(4.0F, -9.0F, -4.0F, 3.0F, 3.0F, 1.0F), PartPose.offset(0.0F, 8.0F, -13.0F));

        // Front legs share one texture strip, hind legs another.
        partdefinition.addOrReplaceChild("right_front_leg", CubeListBuilder.create().texOffs(92, 0).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 10.0F, 6.0F), PartPose.offset(-6.0F, 14.0F, -9.0F));
        // mirror() flips the left leg's UVs so it reuses the right leg's strip as a mirror image;
        // mirror(false) turns mirroring back off for any box added after it.
        partdefinition.addOrReplaceChild("left_front_leg", CubeListBuilder.create().texOffs(92, 0).mirror().addBox(-3.0F, 0.0F, -3.0F, 6.0F, 10.0F, 6.0F).mirror(false), PartPose.offset(6.0F, 14.0F, -9.0F));
        partdefinition.addOrReplaceChild("right_hind_leg", CubeListBuilder.create().texOffs(92, 16).addBox(-3.0F, 0.0F, -3.0F, 6.0F, 10.0F, 6.0F), PartPose.offset(-6.0F, 14.0F, 9.0F));
        partdefinition.addOrReplaceChild("left_hind_leg", CubeListBuilder.create().texOffs(92, 16).mirror().addBox(-3.0F, 0.0F, -3.0F, 6.0F, 10.0F, 6.0F).mirror(false), PartPose.offset(6.0F, 14.0F, 9.0F));
        // The 128 by 64 size must match the texture file, since the texOffs values are pixel
        // positions in that sheet.
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(EvilPig entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Yaw and pitch arrive in degrees. Both are set outright each frame rather than added to,
        // so no rotation builds up between frames.
        this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
        this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        // Diagonal pairs move together (right front with left hind), as in a trot.
        this.right_front_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        this.left_hind_leg.xRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount;
        // Adding π flips the cosine, so this pair always mirrors the other. With limbSwingAmount
        // 0.5 at a peak, right front and left hind sit at 0.7 rad and left front and right hind at
        // -0.7.
        this.left_front_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
        this.right_hind_leg.xRot = Mth.cos(limbSwing * 0.6662F + (float)Math.PI) * 1.4F * limbSwingAmount;
    }
}
