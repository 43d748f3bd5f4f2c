// Stand-in for the Minecraft host API (plain behaviour for this project).
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

public interface VertexConsumer {
    void addVertex(float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight, float normalX, float normalY, float normalZ);

    default void addVertex(PoseStack.Pose pose, float x, float y, float z, int color, float u, float v, int packedOverlay, int packedLight, float nx, float ny, float nz) {
        Vector3f p = pose.pose().transformPosition(x, y, z, new Vector3f());
        Vector3f n = pose.normal().transform(nx, ny, nz, new Vector3f()).normalize();
        addVertex(p.x, p.y, p.z, color, u, v, packedOverlay, packedLight, n.x, n.y, n.z);
    }
}
