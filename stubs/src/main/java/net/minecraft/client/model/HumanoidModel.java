// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.IArmPoseTransformer;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> implements ArmedModel {
    public final ModelPart head, hat, body, rightArm, leftArm, rightLeg, leftLeg;
    public ArmPose leftArmPose = ArmPose.EMPTY, rightArmPose = ArmPose.EMPTY;

    public HumanoidModel(ModelPart root) {
        head = root.getChild("head");
        hat = root.getChild("hat");
        body = root.getChild("body");
        rightArm = root.getChild("right_arm");
        leftArm = root.getChild("left_arm");
        rightLeg = root.getChild("right_leg");
        leftLeg = root.getChild("left_leg");
    }

    public static MeshDefinition createMesh(CubeDeformation d, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        root.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 0).addBox(-4, -8, -4, 8, 8, 8, d), PartPose.offset(0, yOffset, 0));
        root.addOrReplaceChild("hat", CubeListBuilder.create().texOffs(32, 0).addBox(-4, -8, -4, 8, 8, 8, d.extend(0.5f)), PartPose.offset(0, yOffset, 0));
        root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(16, 16).addBox(-4, 0, -2, 8, 12, 4, d), PartPose.offset(0, yOffset, 0));
        root.addOrReplaceChild("right_arm", CubeListBuilder.create().texOffs(40, 16).addBox(-3, -2, -2, 4, 12, 4, d), PartPose.offset(-5, 2 + yOffset, 0));
        root.addOrReplaceChild("left_arm", CubeListBuilder.create().texOffs(40, 16).mirror().addBox(-1, -2, -2, 4, 12, 4, d), PartPose.offset(5, 2 + yOffset, 0));
        root.addOrReplaceChild("right_leg", CubeListBuilder.create().texOffs(0, 16).addBox(-2, 0, -2, 4, 12, 4, d), PartPose.offset(-2, 12 + yOffset, 0));
        root.addOrReplaceChild("left_leg", CubeListBuilder.create().texOffs(0, 16).mirror().addBox(-2, 0, -2, 4, 12, 4, d), PartPose.offset(2, 12 + yOffset, 0));
        return mesh;
    }

    @Override
    public void prepareMobModel(T entity, float limbSwing, float limbSwingAmount, float partialTick) {
        // Minecraft's HumanoidModel does not set arm poses here, but this stub takes them from the
        // held items and always gives the main hand to the right arm.
        rightArmPose = poseFor(entity, InteractionHand.MAIN_HAND);
        leftArmPose = poseFor(entity, InteractionHand.OFF_HAND);
    }

    private ArmPose poseFor(T entity, InteractionHand hand) {
        ItemStack stack = entity.getItemInHand(hand);
        if (stack.isEmpty()) return ArmPose.EMPTY;
        ArmPose pose = IClientItemExtensions.of(stack).getArmPose(entity, hand, stack);
        return pose != null ? pose : ArmPose.ITEM;
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Omits crouching, riding, swimming and idle arm bob, and cuts the attack animation to one
        // sine bend of the right arm, unlike Minecraft.
        float swing = limbSwing * 0.6662f;
        head.yRot = netHeadYaw * (float) Math.PI / 180f;
        head.xRot = headPitch * (float) Math.PI / 180f;
        rightArm.xRot = (float) Math.cos(swing + Math.PI) * limbSwingAmount;
        leftArm.xRot = (float) Math.cos(swing) * limbSwingAmount;
        rightArm.yRot = leftArm.yRot = rightArm.zRot = leftArm.zRot = 0f;
        rightLeg.xRot = (float) Math.cos(swing) * 1.4f * limbSwingAmount;
        leftLeg.xRot = -rightLeg.xRot;
        if (attackTime > 0f) rightArm.xRot -= (float) Math.sin(attackTime * Math.PI) * 1.2f;
        poseArm(rightArmPose, rightArm, HumanoidArm.RIGHT, entity);
        poseArm(leftArmPose, leftArm, HumanoidArm.LEFT, entity);
        hat.xRot = head.xRot;
        hat.yRot = head.yRot;
    }

    private void poseArm(ArmPose pose, ModelPart arm, HumanoidArm side, T entity) {
        if (pose == ArmPose.ITEM) arm.xRot = arm.xRot * 0.5f - (float) Math.PI / 10f;
        pose.transformer.applyTransform(this, entity, side);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        // Ignores young and draws every part at full size, unlike Minecraft, which scales head and
        // body for young models.
        for (ModelPart part : new ModelPart[] {head, hat, body, rightArm, leftArm, rightLeg, leftLeg}) part.render(poseStack, consumer, light, overlay, color);
    }

    @Override
    public void translateToHand(HumanoidArm arm, PoseStack poseStack) {
        (arm == HumanoidArm.LEFT ? leftArm : rightArm).translateAndRotate(poseStack);
    }

    // A class, not an enum, so that the enum-extension step can add constants through the public constructor.
    public static final class ArmPose {
        private static final List<ArmPose> VALUES = new ArrayList<>();
        public static final ArmPose EMPTY = new ArmPose("EMPTY", false, (m, e, a) -> { });
        public static final ArmPose ITEM = new ArmPose("ITEM", false, (m, e, a) -> { });
        private final String name;
        private final IArmPoseTransformer transformer;

        /**
         * Drops twoHanded, so there is no isTwoHanded as Minecraft's ArmPose has.
         */
        public ArmPose(String name, boolean twoHanded, IArmPoseTransformer transformer) {
            this.name = name;
            this.transformer = transformer;
            VALUES.add(this);
        }

        public static ArmPose valueOf(String name) {
            for (ArmPose pose : VALUES) if (pose.name.equals(name)) return pose;
            throw new IllegalArgumentException("No enum constant " + ArmPose.class.getCanonicalName() + "." + name);
        }
    }
}
