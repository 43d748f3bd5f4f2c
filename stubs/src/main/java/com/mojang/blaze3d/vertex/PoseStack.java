// Stand-in for the Minecraft host API (plain behaviour for this project).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>(java.util.List.of(new Pose(new Matrix4f(), new Matrix3f())));

    public void translate(double x, double y, double z) {
        last().pose.translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        last().pose.scale(x, y, z);
        // For unequal factors this stub gives the normal matrix plain inverse scales; Minecraft's
        // PoseStack also multiplies them by a cube-root normalizing factor.
        if (x == y && y == z) last().normal.scale(Math.signum(x));
        else last().normal.scale(1f / x, 1f / y, 1f / z);
    }

    public void mulPose(Quaternionf rotation) {
        last().pose.rotate(rotation);
        last().normal.rotate(rotation);
    }

    public void pushPose() {
        poses.addLast(new Pose(new Matrix4f(last().pose), new Matrix3f(last().normal)));
    }

    public void popPose() {
        poses.removeLast();
    }

    public Pose last() {
        return poses.getLast();
    }

    public boolean clear() {
        return poses.size() == 1;
    }

    public record Pose(Matrix4f pose, Matrix3f normal) {
    }
}
