/*
 * Builds and animates the Schlump entity's model: a humanoid rig with an oversized head, a
 * mustache, two small extra heads on stalks and a beard chain of forty segments. create() defines
 * every part by name, with texture offsets on a 128x64 sheet, and the constructor fetches those
 * parts by the same names, so both lists must match exactly. Each frame, setupAnim sets visibility
 * from the entity's age and writes rotations before renderToBuffer runs. renderToBuffer lets the
 * parent draw the standard humanoid parts, then draws head2, head3 and the beard group itself.
 */
package net.dalvelio.morecreeps.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.dalvelio.morecreeps.common.entity.passive.Schlump;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public class SchlumpModel extends HumanoidModel<Schlump> {
    private final ModelPart stache;
    private final ModelPart beard;
    private final ModelPart head2;
    private final ModelPart head3;
    /**
     * Holds beard1 through beard40 in order, with index i holding "beard" + (i+1); the length of
     * 40 must equal the number of segments that create() defines.
     */
    private final ModelPart[] beards = new ModelPart[40];

    public SchlumpModel(ModelPart root)
    {
        super(root);
        // The mustache is fetched from the head rather than from the root, so it inherits the
        // head's offset and idle sway; head2, head3 and beard hang from the root and are posed
        // separately.
        this.stache = this.head.getChild("stache");
        this.head2 = root.getChild("head2");
        this.head3 = root.getChild("head3");
        this.beard = root.getChild("beard");

        for(int i = 0; i < beards.length; ++i)
        {
            // For example, i = 0 fetches "beard1" and i = 39 fetches "beard40".
            beards[i] = beard.getChild("beard"+(i+1));
        }
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        // The head holds a 12-unit cube inflated by 0.1, a 4x2x2 box in front and two 2x4x2 boxes
        // at x = ±5 to ±7, all placed at y offset 5.
        PartDefinition head = partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0,0).addBox(-6.0F,-12.0F,-6.0F,12.0F,12.0F,12.0F, new CubeDeformation(0.1F)).texOffs(28,48).addBox(-2.0F,-6.0F,-7.0F,4.0F,2.0F,2.0F).texOffs(0,0).addBox(5.0F,-8.0F,0.0F,2.0F,4.0F,2.0F).texOffs(0,0).addBox(-7.0F,-8.0F,0.0F,2.0F,4.0F,2.0F), PartPose.offset(0.0F, 5.0F, 0.0F));
        // HumanoidModel's constructor looks up a "hat" child, so one is defined here with no
        // cubes, and nothing is drawn for it.
        partdefinition.addOrReplaceChild("hat", CubeListBuilder.create(), PartPose.ZERO);

        // The mustache box has zero depth, so it is a flat 8x2 plane just in front of the face at
        // z -6.5.
        head.addOrReplaceChild("stache", CubeListBuilder.create().texOffs(66,50).addBox(-4.0F,-4.0F,-6.5F,8.0F,2.0F,0.0F),PartPose.offset(0.0F, 0.0F, 0.0F));

        // An empty group at y offset 24; each segment's y is relative to it, so beard1 at -19 sits
        // at absolute 5, the same height as the head.
        PartDefinition beard = partdefinition.addOrReplaceChild("beard", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        // Only beard1 is 8 units wide; every other segment is a 6x4x2 box starting at x -2.
        beard.addOrReplaceChild("beard1", CubeListBuilder.create().texOffs(48,16).addBox(-4f,0f,-1f,8f,4f,2f),PartPose.offsetAndRotation(0.0F, -19.0F,-6.0F,-0.2618F,0f,0f));
        beard.addOrReplaceChild("beard2", CubeListBuilder.create().texOffs(48,22).addBox(-2f,0f,-1f,6f,4f,2f),PartPose.offsetAndRotation(-1.0F, -15.0F,-6.0F,-0.5236F, 0.0611F, 0f));
        beard.addOrReplaceChild("beard3", CubeListBuilder.create().texOffs(48,28).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-1.0F, -11.0F,-7.0F,-0.7854F, 0.1745F, 0f));
        beard.addOrReplaceChild("beard4", CubeListBuilder.create().texOffs(48,34).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-1.0F, -8.0F,-9.0F,-1.1345F, 0.4363F, 0f));
        // Segments 1 to 8 descend from the chin, their y rising from -19 to -2 while their pitch
        // and yaw grow, bending the chain down and sideways.
        beard.addOrReplaceChild("beard5", CubeListBuilder.create().texOffs(48,40).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-2.0F, -6.0F,-12.0F,-1.5708F, 0.6109F, 0f));
        beard.addOrReplaceChild("beard6", CubeListBuilder.create().texOffs(68,16).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-3.0F, -6.0F,-15.0F,-1.1345F, 0.7854F, 0f));
        beard.addOrReplaceChild("beard7", CubeListBuilder.create().texOffs(68,22).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(-5.0F, -5.0F,-17.0F,-0.7854F, 0.9599F, 0f));
        beard.addOrReplaceChild("beard8", CubeListBuilder.create().texOffs(68,28).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-7.0F, -2.0F,-18.0F,-1.2217F, 1.2217F, 0f));
        // From beard9 onward every segment sits at y 0, absolute 24, with pitch -1.5708, a quarter
        // turn; only position and yaw change, so segments 9 to 40 lie flat in one plane, each yaw
        // turning the chain's direction.
        beard.addOrReplaceChild("beard9", CubeListBuilder.create().texOffs(68,34).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-10.0F, 0.0F,-19.0F,-1.5708F, 0.9599F, 0f));
        beard.addOrReplaceChild("beard10", CubeListBuilder.create().texOffs(68,40).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(-13.0F, 0.0F,-21.0F,-1.5708F, 0.6109F, 0f));
        // Texture offsets cycle through the 48/68 columns at rows 16 to 40, so later segments
        // reuse earlier texture areas; the segment widths must fit those areas.
        beard.addOrReplaceChild("beard11", CubeListBuilder.create().texOffs(48,22).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-15.0F, 0.0F,-23.0F,-1.5708F, 0.2618F, 0f));
        beard.addOrReplaceChild("beard12", CubeListBuilder.create().texOffs(48,28).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(-16.0F, 0.0F,-26.0F,-1.5708F, 0.0F, 0f));
        beard.addOrReplaceChild("beard13", CubeListBuilder.create().texOffs(48,34).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-16.0F, 0.0F,-29.0F,-1.5708F, -0.4363F, 0f));
        beard.addOrReplaceChild("beard14", CubeListBuilder.create().texOffs(48,40).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(-14.0F, 0.0F,-33.0F,-1.5708F, -0.7854F, 0f));
        beard.addOrReplaceChild("beard15", CubeListBuilder.create().texOffs(68,16).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-11.0F, 0.0F,-36.0F,-1.5708F, -1.2217F, 0f));
        // Inflation alternates along the chain, with 0.1 on most even-numbered segments, while
        // beard16 gets 0.005 instead.
        beard.addOrReplaceChild("beard16", CubeListBuilder.create().texOffs(68,22).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.005F)),PartPose.offsetAndRotation(-7.0F, 0.0F,-37.0F,-1.5708F, -1.4835F, 0f));
        beard.addOrReplaceChild("beard17", CubeListBuilder.create().texOffs(68,28).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(-3.0F, 0.0F,-37.0F,-1.5708F, -1.7453F, 0f));
        beard.addOrReplaceChild("beard18", CubeListBuilder.create().texOffs(68,34).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(1.0F, 0.0F,-36.0F,-1.5708F, -2.0944F, 0f));
        beard.addOrReplaceChild("beard19", CubeListBuilder.create().texOffs(68,40).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(5.0F, 0.0F,-34.0F,-1.5708F, -2.7053F, 0f));
        beard.addOrReplaceChild("beard20", CubeListBuilder.create().texOffs(48,22).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(7.0F, 0.0F,-30.0F,-1.5708F, -2.8798F, 0f));
        beard.addOrReplaceChild("beard21", CubeListBuilder.create().texOffs(48,28).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(8.0F, 0.0F,-27.0F,-1.5708F, -2.5307F, 0f));
        beard.addOrReplaceChild("beard22", CubeListBuilder.create().texOffs(48,34).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(10.0F, 0.0F,-24.0F,-1.5708F, -2.0944F, 0f));
        beard.addOrReplaceChild("beard23", CubeListBuilder.create().texOffs(48,40).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(13.0F, 0.0F,-22.0F,-1.5708F, -1.8326F, 0f));
        beard.addOrReplaceChild("beard24", CubeListBuilder.create().texOffs(68,16).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(16.0F, 0.0F,-21.0F,-1.5708F, -1.5708F, 0f));
        beard.addOrReplaceChild("beard25", CubeListBuilder.create().texOffs(68,22).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(20.0F, 0.0F,-21.0F,-1.5708F, -1.3090F, 0f));
        beard.addOrReplaceChild("beard26", CubeListBuilder.create().texOffs(68,28).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(24.0F, 0.0F,-22.0F,-1.5708F, -1.5708F, 0f));
        beard.addOrReplaceChild("beard27", CubeListBuilder.create().texOffs(68,34).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(28.0F, 0.0F,-22.0F,-1.5708F, -1.9199F, 0f));
        beard.addOrReplaceChild("beard28", CubeListBuilder.create().texOffs(68,40).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(31.0F, 0.0F,-21.0F,-1.5708F, -2.3562F, 0f));
        beard.addOrReplaceChild("beard29", CubeListBuilder.create().texOffs(48,22).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(34.0F, 0.0F,-18.0F,-1.5708F, -2.7925F, 0f));
        beard.addOrReplaceChild("beard30", CubeListBuilder.create().texOffs(48,28).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(35.0F, 0.0F,-14.0F,-1.5708F, 3.0543F, 0f));
        beard.addOrReplaceChild("beard31", CubeListBuilder.create().texOffs(48,34).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(35.0F, 0.0F,-10.0F,-1.5708F, 2.7053F, 0f));
        beard.addOrReplaceChild("beard32", CubeListBuilder.create().texOffs(48,40).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(33.0F, 0.0F,-6.0F,-1.5708F, 2.4435F, 0f));
        beard.addOrReplaceChild("beard33", CubeListBuilder.create().texOffs(68,16).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(30.0F, 0.0F,-3.0F,-1.5708F, 2.0944F, 0f));
        beard.addOrReplaceChild("beard34", CubeListBuilder.create().texOffs(68,22).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(27.0F, 0.0F,-1.0F,-1.5708F, 1.9199F, 0f));
        beard.addOrReplaceChild("beard35", CubeListBuilder.create().texOffs(68,28).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(24.0F, 0.0F,0.0F,-1.5708F, 2.1817F, 0f));
        beard.addOrReplaceChild("beard36", CubeListBuilder.create().texOffs(68,34).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(21.0F, 0.0F,2.0F,-1.5708F, 2.5307F, 0f));
        beard.addOrReplaceChild("beard37", CubeListBuilder.create().texOffs(68,40).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(19.0F, 0.0F,5.0F,-1.5708F, 2.7925F, 0f));
        beard.addOrReplaceChild("beard38", CubeListBuilder.create().texOffs(48,22).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(18.0F, 0.0F,8.0F,-1.5708F, 2.618F, 0f));
        beard.addOrReplaceChild("beard39", CubeListBuilder.create().texOffs(48,28).addBox(-2f,0f,-2f,6f,4f,2f),PartPose.offsetAndRotation(16.0F, 0.0F,11.0F,-1.5708F, 2.4435F, 0f));
        beard.addOrReplaceChild("beard40", CubeListBuilder.create().texOffs(48,34).addBox(-2f,0f,-2f,6f,4f,2f, new CubeDeformation(0.1F)),PartPose.offsetAndRotation(13.0F, 0.0F,14.0F,-1.5708F, 2.0944F, 0f));

        // head2 and head3 mirror each other on x at ±5 with roll ∓0.6109; setupAnim rewrites their
        // rotations every frame, so these values are only the starting pose.
        partdefinition.addOrReplaceChild("head2", CubeListBuilder.create().texOffs(88,0).addBox(-3.0F,-12F,-3.0F,6.0F,6.0F,6.0F).texOffs(112,0).addBox(-1.0F,-6.0F,-1.0F,2.0F,6.0F,2.0F), PartPose.offsetAndRotation(-5.0F, 10.0F, -4.0F,0.0F,0.0F,-0.6109F));

        partdefinition.addOrReplaceChild("head3", CubeListBuilder.create().texOffs(88,12).addBox(-3.0F,-12F,-3.0F,6.0F,6.0F,6.0F).texOffs(112,12).addBox(-1.0F,-6.0F,-1.0F,2.0F,6.0F,2.0F), PartPose.offsetAndRotation(5.0F, 10.0F, -4.0F,0.0F,0.0F, 0.6109F));


        // The root child must be called "body" because the parent looks it up by that name; neck,
        // pants and the torso box are its children, so the parent draws them through this group.
        PartDefinition body = partdefinition.addOrReplaceChild("body", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));
        body.addOrReplaceChild("neck", CubeListBuilder.create().texOffs(60,52).addBox(-6.0F,-28f,-8f,6f,6f,6f), PartPose.offsetAndRotation(3.0F, 9.0F, 0.0F,-0.1745F,0.0F,0.0F));
        body.addOrReplaceChild("pants", CubeListBuilder.create().texOffs(48,0).addBox(-6.0F,-5f,-20f,12f,8f,8f, new CubeDeformation(0.1F)), PartPose.offsetAndRotation(0.0F, 9.0F, 0.0F,-0.9599F,0.0F,0.0F));
        body.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0,24).addBox(-6.0F,-24f,-14f,12f,14f,10f), PartPose.offsetAndRotation(0.0F, 9.0F, 0.0F,-0.3491F,0.0F,0.0F));

        partdefinition.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(44,46).addBox(-4.0F,-2F,-2F,4f,14f,4f), PartPose.offset(-6.0F, 12.0F, 0.0F));
        partdefinition.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(44,46).addBox(0.0F,-2F,-2F,4f,14f,4f), PartPose.offset(6.0F, 12.0F, 0.0F));

        // Legs are yawed ±0.4363 here, and setupAnim adds the same base yaw back every frame, so
        // the splay at rest matches this pose.
        partdefinition.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0,48).addBox(-3.0F,-3F,-8F,6f,6f,8f), PartPose.offsetAndRotation(-3.0F, 21.0F, -10.0F,0.0F,0.4363F,0.0F));
        partdefinition.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(0,48).addBox(-3.0F,-3F,-8F,6f,6f,8f), PartPose.offsetAndRotation(3.0F, 21.0F, -10.0F,0.0F,-0.4363F,0.0F));

        // Texture offsets and box sizes above must fit inside this 128x64 texture.
        return LayerDefinition.create(meshdefinition, 128, 64);
    }

    @Override
    public void renderToBuffer(PoseStack matrixStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // The parent draws only its standard parts, so the three root parts below must be drawn
        // explicitly or they would never appear.
        super.renderToBuffer(matrixStack, buffer, packedLight, packedOverlay, color);

        this.head2.render(matrixStack, buffer, packedLight, packedOverlay, color);
        this.head3.render(matrixStack, buffer, packedLight, packedOverlay, color);
        // Rendering the group draws all forty segments, and a ModelPart whose visible flag is
        // false is skipped along with its children.
        beard.render(matrixStack, buffer, packedLight, packedOverlay, color);
    }

    @Override
    public void setupAnim(Schlump entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        int age = entity.getAge();
        // The second small head appears once age passes 5000, and the third once it passes 6000.
        this.head2.visible = age > 5000;
        this.head3.visible = age > 6000;

        // The mustache shows once age passes 100; at age 100 or below it stays hidden.
        this.stache.visible = age > 100;
        // beard segments appear one at a time as the entity ages
        for(int i = 0; i < beards.length; ++i)
        {
            // Segment i needs age above 100 + 100·i, so beard1 shows with the mustache after 100,
            // beard20 after 2000 and beard40 after 4000.
            this.beards[i].visible = age > 100 + (i*100);
        }

        // The arms swing in opposite phase through the added π; 2.0 × 0.5 leaves the amplitude
        // equal to limbSwingAmount radians.
        rightArm.xRot = Mth.cos(limbSwing * 0.6662F + Mth.PI) * 2.0F * limbSwingAmount * 0.5F;
        leftArm.xRot = Mth.cos(limbSwing * 0.6662F) * 2.0F * limbSwingAmount * 0.5F;
        // Roll is reset here because the attack and idle-sway lines further down add to it, and
        // ModelPart keeps rotations between frames.
        rightArm.zRot = 0.0F;
        leftArm.zRot = 0.0F;

        // Legs swing in yaw rather than pitch, with amplitude 0.7·limbSwingAmount around the
        // ±0.4363 base set in create().
        rightLeg.yRot = Mth.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F + 0.4363F;
        leftLeg.yRot = Mth.cos(limbSwing * 0.6662F + Mth.PI) * 1.4F * limbSwingAmount * 0.5F - 0.4363F;

        head.xRot = Mth.sin(ageInTicks*0.067F)*0.05F;
        // The +0.05 keeps head roll between 0 and 0.1, a slight constant lean with a slow wobble.
        head.zRot = Mth.cos(ageInTicks*0.09F)*0.05F+0.05F;

        // Each base is assigned before the sway is added; without the reset, += would pile up
        // across frames and the part would keep turning.
        head2.xRot = 0F;
        head2.zRot = -0.6109F;
        // head2 uses cos for pitch and sin for roll, the reverse of the main head, so the two
        // wobble out of phase.
        head2.xRot += Mth.cos(ageInTicks*0.067F)*0.05F;
        head2.zRot += Mth.sin(ageInTicks*0.09F)*0.05F+0.05F;

        head3.xRot = 0F;
        head3.zRot = 0.6109F;
        // head3 subtracts the same terms head2 adds, keeping the two small heads mirror images as
        // they sway.
        head3.xRot -= Mth.cos(ageInTicks*0.067F)*0.05F;
        head3.zRot -= Mth.sin(ageInTicks*0.09F)*0.05F+0.05F;

        // Only the first seven segments sway, so beards[7] to beards[39] keep the pose from
        // create(); the bases written here for these seven replace the create() pitches from the
        // first frame on.
        beards[0].xRot = -0.2618F;
        beards[0].zRot = 0;
        beards[0].xRot += Mth.sin(ageInTicks*0.067F)*0.05F;
        beards[0].zRot += Mth.cos(ageInTicks*0.09F)*0.05F+0.05F;

        beards[1].xRot = -0.5236F;
        beards[1].zRot = 0;
        beards[1].xRot += Mth.sin(ageInTicks*0.067F)*0.05F;
        beards[1].zRot += Mth.cos(ageInTicks*0.09F)*0.05F+0.05F;

        // This base pitch of -0.9599 differs from beard3's -0.7854 in create(), and beards[3]
        // below likewise differs, so once animation starts these two segments hang at the angles
        // set here.
        beards[2].xRot = -0.9599F;
        beards[2].zRot = 0;
        beards[2].xRot += Mth.sin(ageInTicks*0.067F)*0.05F;
        beards[2].zRot += Mth.cos(ageInTicks*0.09F)*0.05F+0.05F;

        beards[3].xRot = -1.3090F;
        beards[3].zRot = 0;
        beards[3].xRot += Mth.sin(ageInTicks*0.067F)*0.05F;
        beards[3].zRot += Mth.cos(ageInTicks*0.09F)*0.05F+0.05F;

        // The sway amplitude shrinks along the chain, 0.05 for the first four segments, then 0.03,
        // 0.02 and 0.015, so motion fades toward the floor.
        beards[4].xRot = -1.5708F;
        beards[4].zRot = 0;
        beards[4].xRot += Mth.sin(ageInTicks*0.067F)*0.03F;
        beards[4].zRot += Mth.cos(ageInTicks*0.09F)*0.03F+0.05F;

        beards[5].xRot = -1.1345F;
        beards[5].zRot = 0;
        beards[5].xRot += Mth.sin(ageInTicks*0.067F)*0.02F;
        beards[5].zRot += Mth.cos(ageInTicks*0.09F)*0.02F+0.05F;

        beards[6].xRot = -0.7854F;
        beards[6].zRot = 0;
        beards[6].xRot += Mth.sin(ageInTicks*0.067F)*0.015F;
        beards[6].zRot += Mth.cos(ageInTicks*0.09F)*0.015F+0.05F;

        // Arm yaw is cleared every frame so no yaw set elsewhere can carry over into this pose.
        rightArm.yRot = 0F;
        leftArm.yRot = 0F;

        // When attackTime is above -9990, the right arm's roll becomes sin(attackTime·π)·-0.4; for
        // example, 0 gives 0, 0.5 gives -0.4, and 1 gives about 0, one out-and-back swing.
        if (this.attackTime > -9990.0F) {
            rightArm.zRot = Mth.sin(this.attackTime * Mth.PI) * -0.4F;
        }

        // Idle sway is added after the attack roll so the two combine, and the left arm subtracts
        // it to mirror the right.
        rightArm.zRot += Mth.cos(ageInTicks*0.09F)*0.05F+0.05F;
        leftArm.zRot -= Mth.cos(ageInTicks*0.09F)*0.05F+0.05F;

        // The pitch sway adds to the walking swing set above rather than replacing it, and runs in
        // opposite directions on the two arms.
        rightArm.xRot += Mth.sin(ageInTicks*0.067F)*0.05F;
        leftArm.xRot -= Mth.sin(ageInTicks*0.067F)*0.05F;

    }
}
