/*
 * Draws the slot machine as a plain entity, so this renderer carries out the living-entity draw
 * steps itself. It owns the model and a layer list, and it implements RenderLayerParent so its
 * layers can reach that model. Each frame it flips and shrinks the pose, poses the model with no
 * limb swing or head turn, and picks a render type from visibility and glow. It then draws the
 * body and runs the layers unless the machine is a spectator. The only layer added is a scrolling
 * swirl shown while the machine is hurt.
 */
package net.dalvelio.morecreeps.client.render;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.SlotMachineModel;
import net.dalvelio.morecreeps.common.entity.passive.SlotMachine;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public class SlotMachineRenderer extends EntityRenderer<SlotMachine>
        implements RenderLayerParent<SlotMachine, SlotMachineModel> {

    /**
     * Holds layers in the order they were added; render draws them in that order after the body.
     */
    protected final List<RenderLayer<SlotMachine, SlotMachineModel>> layers = Lists.newArrayList();
    private final SlotMachineModel model;

    public SlotMachineRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new SlotMachineModel(context.bakeLayer(MoreCreepsModelLayers.SLOT_MACHINE));
        this.addLayer(new SlotMachineSparkLayer(this));
    }

    /**
     * Appends without checking for duplicates, so a layer added twice is drawn twice. Returns the
     * list's add result.
     */
    public final boolean addLayer(RenderLayer<SlotMachine, SlotMachineModel> layer) {
        return layers.add(layer);
    }

    @Override
    public ResourceLocation getTextureLocation(SlotMachine machine) {
        return MoreCreeps.prefix("textures/entity/slotmachine.png");
    }

    /**
     * Translucent takes priority over visible, and a visible body uses the model's own render
     * type. An invisible, non-translucent machine gets an outline only when glowing; otherwise
     * this returns null, and render skips the body but still runs the layers.
     */
    @Nullable
    protected RenderType getRenderType(SlotMachine machine, boolean bodyVisible, boolean translucent, boolean glowing) {
        ResourceLocation resourcelocation = this.getTextureLocation(machine);
        if (translucent) {
            return RenderType.itemEntityTranslucentCull(resourcelocation);
        } else if (bodyVisible) {
            return this.model.renderType(resourcelocation);
        } else {
            return glowing ? RenderType.outline(resourcelocation) : null;
        }
    }

    @Override
    public void render(SlotMachine machine, float yaw, float partialTicks, PoseStack poseStack, MultiBufferSource multiBufferSource, int lightCoords) {
        // The matching popPose at the end undoes every transform below, so nothing carries over to
        // other entities.
        poseStack.pushPose();

        float scale = 0.25F;
        poseStack.scale(-1F, -1F, 1F);
        poseStack.scale(scale, scale, scale);
        // The translate comes after the flip and scale, so it is in scaled units: -1.501 × 0.25 ×
        // -1 ≈ +0.375 blocks upward in world space.
        poseStack.translate(0D, -1.5010000467300415D, 0D);

        // Zero limb swing and zero head yaw and pitch leave only the age-driven part of setupAnim
        // to move the model.
        this.model.prepareMobModel(machine, 0F, 0F, partialTicks);
        this.model.setupAnim(machine, 0.0F, 0.0F, machine.tickCount + partialTicks, 0, 0F);
        Minecraft minecraft = Minecraft.getInstance();
        boolean bodyVisible = !machine.isInvisible();
        // Translucent means invisible yet still visible to the local player. requireNonNull throws
        // if no local player exists.
        boolean translucent = !bodyVisible && !machine.isInvisibleTo(Objects.requireNonNull(minecraft.player));
        boolean glowing = minecraft.shouldEntityAppearGlowing(machine);
        RenderType rendertype = this.getRenderType(machine, bodyVisible, translucent, glowing);
        if (rendertype != null) {
            VertexConsumer vertexconsumer = multiBufferSource.getBuffer(rendertype);
            int color = translucent ? 654311423 : -1;
            this.model.renderToBuffer(poseStack, vertexconsumer, lightCoords, OverlayTexture.NO_OVERLAY, color);
        }

        // A spectator machine gets only the body and the base render, with no layers.
        if (!machine.isSpectator()) {
            for (RenderLayer<SlotMachine, SlotMachineModel> renderlayer : this.layers) {
                renderlayer.render(poseStack, multiBufferSource, lightCoords, machine, 0.0F, 0.0F, partialTicks,
                        machine.tickCount + partialTicks, 0, 0F);
            }
        }

        // Called before popPose, so the base render also runs under the flipped, scaled pose.
        super.render(machine, yaw, partialTicks, poseStack, multiBufferSource, lightCoords);

        poseStack.popPose();
    }

    @Override
    public SlotMachineModel getModel() {
        return this.model;
    }

    /**
     * Overlays the creeper-armor swirl while hurtTime is above zero. Both offsets scroll as time *
     * 0.01 wrapped into 0 to 1, so the pattern repeats every 100 ticks.
     */
    public static class SlotMachineSparkLayer extends RenderLayer<SlotMachine, SlotMachineModel> {
        public SlotMachineSparkLayer(RenderLayerParent<SlotMachine, SlotMachineModel> parent) {
            super(parent);
        }

        @Override
        public void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, SlotMachine entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            if (entity.hurtTime > 0) {
                float time = entity.tickCount + partialTicks;
                this.getParentModel().prepareMobModel(entity, limbSwing, limbSwingAmount, partialTicks);
                VertexConsumer vertexconsumer = buffer.getBuffer(RenderType.energySwirl(ResourceLocation.withDefaultNamespace("textures/entity/creeper/creeper_armor.png"), time * 0.01F % 1.0F, time * 0.01F % 1.0F));
                this.getParentModel().setupAnim(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
                // Uses NO_OVERLAY instead of a hurt overlay, so the swirl carries no red tint.
                this.getParentModel().renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY, -1);
            }
        }
    }
}
