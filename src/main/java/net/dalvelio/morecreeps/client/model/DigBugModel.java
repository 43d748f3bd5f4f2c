package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.monster.DigBug;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Flat six-legged bug, 24 pixels long and about 10 tall. While it digs or buries, the head nods
 * into the ground and the claws snap.
 */
public class DigBugModel extends HierarchicalModel<DigBug> {

    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart right_claw;
    private final ModelPart left_claw;
    // Front, middle and back on each side, in that order.
    private final ModelPart[] right_legs = new ModelPart[3];
    private final ModelPart[] left_legs = new ModelPart[3];

    private static final String[] LEG_NAMES = {"front", "middle", "back"};

    public DigBugModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.right_claw = this.head.getChild("right_claw");
        this.left_claw = this.head.getChild("left_claw");
        for (int i = 0; i < 3; ++i) {
            this.right_legs[i] = root.getChild("right_" + LEG_NAMES[i] + "_leg");
            this.left_legs[i] = root.getChild("left_" + LEG_NAMES[i] + "_leg");
        }
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The shell spans y 15 to 21 and z -9 to 9; the legs carry it the last 3 pixels.
        partdefinition.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-6.0F, -6.0F, -9.0F, 12.0F, 6.0F, 18.0F), PartPose.offset(0.0F, 21.0F, 0.0F));

        PartDefinition head = partdefinition.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 24).addBox(-4.0F, -4.0F, -6.0F, 8.0F, 5.0F, 6.0F), PartPose.offset(0.0F, 18.0F, -9.0F));

        head.addOrReplaceChild("right_claw", CubeListBuilder.create().texOffs(28, 24).addBox(-1.0F, -1.0F, -4.0F, 2.0F, 2.0F, 4.0F), PartPose.offset(-3.0F, 0.0F, -6.0F));

        head.addOrReplaceChild("left_claw", CubeListBuilder.create().texOffs(40, 24).addBox(-1.0F, -1.0F, -4.0F, 2.0F, 2.0F, 4.0F), PartPose.offset(3.0F, 0.0F, -6.0F));

        // Each leg is 7 pixels long from a pivot at y 20 on the shell's side. Rolled 0.5 rad
        // (29°) its tip drops 7 * sin(0.5) = 3.4 pixels, to the ground line. All six share one
        // texture strip.
        for (int i = 0; i < 3; ++i) {
            float z = -6.0F + i * 6.0F;
            partdefinition.addOrReplaceChild("right_" + LEG_NAMES[i] + "_leg", CubeListBuilder.create().texOffs(0, 35).addBox(-7.0F, -1.0F, -1.0F, 7.0F, 2.0F, 2.0F), PartPose.offsetAndRotation(-6.0F, 20.0F, z, 0.0F, 0.0F, -0.5F));
            partdefinition.addOrReplaceChild("left_" + LEG_NAMES[i] + "_leg", CubeListBuilder.create().texOffs(0, 35).mirror().addBox(0.0F, -1.0F, -1.0F, 7.0F, 2.0F, 2.0F).mirror(false), PartPose.offsetAndRotation(6.0F, 20.0F, z, 0.0F, 0.0F, 0.5F));
        }
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(DigBug entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        int state = entity.getState();
        if (state == DigBug.DIGGING_STATE || state == DigBug.BURYING_STATE) {
            // Head pitched 0.4 rad down and nodding ±0.3 rad, about twice a second.
            this.head.yRot = 0.0F;
            this.head.xRot = 0.4F + Mth.sin(ageInTicks * 0.8F) * 0.3F;
        } else {
            this.head.yRot = netHeadYaw * Mth.DEG_TO_RAD;
            this.head.xRot = headPitch * Mth.DEG_TO_RAD;
        }
        // The claws open from 0 to 0.4 rad and close again, mirrored.
        float snap = Mth.sin(ageInTicks * 0.5F) * 0.2F + 0.2F;
        this.right_claw.yRot = snap;
        this.left_claw.yRot = -snap;

        for (int i = 0; i < 3; ++i) {
            // Resting yaw spreads the legs: front ones turn forward 0.4 rad, back ones backward.
            // A negative yaw swings a right (-x) leg toward -z, the front.
            float spread = (i - 1) * 0.4F;
            // Neighbouring legs step in opposite phase. A right leg and its left partner share
            // the yaw swing, which moves them opposite ways, so each lifts (up to 0.3 rad) only
            // on its own forward stroke.
            float phase = limbSwing * 1.3324F + (i % 2 == 0 ? 0.0F : (float)Math.PI);
            float swing = Mth.cos(phase) * 0.4F * limbSwingAmount;
            float rightLift = Math.max(0.0F, Mth.sin(phase)) * 0.3F * limbSwingAmount;
            float leftLift = Math.max(0.0F, -Mth.sin(phase)) * 0.3F * limbSwingAmount;
            this.right_legs[i].yRot = spread + swing;
            this.right_legs[i].zRot = -0.5F + rightLift;
            this.left_legs[i].yRot = -spread + swing;
            this.left_legs[i].zRot = 0.5F - leftLift;
        }
    }
}
