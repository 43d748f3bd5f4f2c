// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    /**
     * Unlike the game, which uses the item's baked model, this stub ignores context, level and
     * seed. It draws one flat 0.5 by 0.5 quad, textured with textures/item/<path>.png.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffer, Level level, int seed) {
        if (stack.isEmpty()) return;
        ResourceLocation key = BuiltInRegistries.ITEM.getKey(stack.getItem());
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutout(ResourceLocation.fromNamespaceAndPath(key.getNamespace(), "textures/item/" + key.getPath() + ".png")));
        PoseStack.Pose pose = poseStack.last();
        // Each row holds x, y, u, v: the quad spans -0.25 to 0.25 with the full 0 to 1 texture
        // range.
        float[][] corners = {{-0.25f, -0.25f, 0f, 1f}, {0.25f, -0.25f, 1f, 1f}, {0.25f, 0.25f, 1f, 0f}, {-0.25f, 0.25f, 0f, 0f}};
        for (float[] c : corners) consumer.addVertex(pose, c[0], c[1], 0f, -1, c[2], c[3], overlay, light, 0f, 0f, 1f);
    }
}
