/*
 * Draws Sneaky Sal with one fixed skin and a custom held-item layer. The layer replaces the
 * per-arm step of the vanilla held-item layer. It moves the pose to the chosen hand through the
 * model, rotates and offsets it, then passes the stack to the item renderer it keeps from the
 * constructor.
 */
package net.dalvelio.morecreeps.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.SneakySalModel;
import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class SneakySalRenderer extends MobRenderer<SneakySal, SneakySalModel> {

    public SneakySalRenderer(EntityRendererProvider.Context context) {
        super(context, new SneakySalModel(context.bakeLayer(MoreCreepsModelLayers.SNEAKY_SAL)), 0.5F);
        this.addLayer(new SalItemLayer(this, context.getItemInHandRenderer()));
    }

    @Override
    public ResourceLocation getTextureLocation(SneakySal sal) {
        return MoreCreeps.prefix("textures/entity/sneakysal.png");
    }

    public static class SalItemLayer extends ItemInHandLayer<SneakySal, SneakySalModel> {

        /**
         * Kept from the constructor so renderArmWithItem can draw the stack itself.
         */
        private final ItemInHandRenderer renderer;


        public SalItemLayer(RenderLayerParent<SneakySal, SneakySalModel> renderer, ItemInHandRenderer itemInHandRenderer) {
            super(renderer, itemInHandRenderer);
            this.renderer = itemInHandRenderer;
        }


        @Override
        protected void renderArmWithItem(LivingEntity entity, ItemStack stack, ItemDisplayContext transform, HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int light) {
            // An empty stack draws nothing and pushes no pose.
            if (!stack.isEmpty()) {
                // The push and pop wrap this arm's transforms so they do not carry over to the
                // other arm or the body.
                poseStack.pushPose();

                this.getParentModel().translateToHand(arm, poseStack);
                // These two rotations follow the hand transform in this order; rotations do not
                // commute, so swapping them changes the item's final orientation.
                poseStack.mulPose(Axis.XP.rotationDegrees(-90f));
                poseStack.mulPose(Axis.YP.rotationDegrees(180f));

                boolean leftArm = arm == HumanoidArm.LEFT;
                // An int divided by a float gives a float. The left arm shifts x by -0.25 and the
                // right by 0.25, mirroring the offset, while y and z are the same for both.
                poseStack.translate(((leftArm ? -1 : 1) / 4F), 0.15D, -0.9D);


                // leftArm tells the item renderer which hand is drawing, so left-hand items mirror
                // correctly.
                this.renderer.renderItem(entity, stack, transform, leftArm, poseStack, buffer, light);
                poseStack.popPose();
            }
        }
    }
}
