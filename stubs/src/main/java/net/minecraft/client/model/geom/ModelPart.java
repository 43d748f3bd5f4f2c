// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import org.joml.Quaternionf;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /**
     * No initial pose is kept, so unlike Minecraft there is no resetPose to undo animation
     * changes.
     */
    public void loadPose(PartPose pose) {
        x = pose.x(); y = pose.y(); z = pose.z();
        xRot = pose.xRot(); yRot = pose.yRot(); zRot = pose.zRot();
    }

    public ModelPart getChild(String name) {
        ModelPart part = children.get(name);
        if (part == null) throw new NoSuchElementException("Can't find part " + name);
        return part;
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        render(poseStack, consumer, light, overlay, -1);
    }

    /**
     * There is no skipDraw flag as in Minecraft, so visible is the only switch, and it hides
     * children too.
     */
    public void render(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, int color) {
        if (!visible) return;
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) {
            for (float[] q : cube.quads) {
                for (int o = 3; o < 23; o += 5) consumer.addVertex(poseStack.last(), q[o], q[o + 1], q[o + 2], color, q[o + 3], q[o + 4], overlay, light, q[0], q[1], q[2]);
            }
        }
        for (ModelPart child : children.values()) child.render(poseStack, consumer, light, overlay, color);
        poseStack.popPose();
    }

    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16f, y / 16f, z / 16f);
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }

    public static final class Cube {
        // Each face: four corners (bit 4 = max x, 2 = max y, 1 = max z), then its normal.
        private static final int[][] FACES = {
            {5, 1, 0, 4, 0, -1, 0}, {6, 2, 3, 7, 0, 1, 0}, {0, 1, 3, 2, -1, 0, 0},
            {4, 0, 2, 6, 0, 0, -1}, {5, 4, 6, 7, 1, 0, 0}, {1, 5, 7, 3, 0, 0, 1}};
        final float[][] quads = new float[6][];

        public Cube(int u, int v, float x, float y, float z, float w, float h, float d, float grow, boolean mirror, float texWidth, float texHeight) {
            float[] xs = mirror ? new float[] {x + w + grow, x - grow} : new float[] {x - grow, x + w + grow};
            float[] ys = {y - grow, y + h + grow}, zs = {z - grow, z + d + grow};
            float[][] uv = {{u + d, v, u + d + w, v + d}, {u + d + w, v + d, u + d + w + w, v}, {u, v + d, u + d, v + d + h},
                {u + d, v + d, u + d + w, v + d + h}, {u + d + w, v + d, u + d + w + d, v + d + h}, {u + d + w + d, v + d, u + d + w + d + w, v + d + h}};
            for (int f = 0; f < 6; f++) {
                int[] face = FACES[f];
                float[] q = quads[f] = new float[23];
                q[0] = mirror ? -face[4] : face[4];
                q[1] = face[5];
                q[2] = face[6];
                for (int i = 0; i < 4; i++) {
                    int c = face[i], o = 3 + i * 5;
                    q[o] = xs[c >> 2 & 1] / 16f;
                    q[o + 1] = ys[c >> 1 & 1] / 16f;
                    q[o + 2] = zs[c & 1] / 16f;
                    q[o + 3] = uv[f][(i == 0 || i == 3) != mirror ? 0 : 2] / texWidth;
                    q[o + 4] = uv[f][i < 2 ? 1 : 3] / texHeight;
                }
            }
        }
    }
}
