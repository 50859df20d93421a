// Stand-in for blaze3d's PoseStack: a stack of translation and scale, nothing is drawn.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    // Each pose holds {tx, ty, tz, sx, sy, sz}.
    private final Deque<float[]> poses = new ArrayDeque<>();

    public PoseStack() { poses.add(new float[]{0, 0, 0, 1, 1, 1}); }

    public void pushPose() { poses.addLast(poses.getLast().clone()); }

    public void popPose() { poses.removeLast(); }

    public void translate(float x, float y, float z) {
        float[] p = poses.getLast();
        p[0] += x * p[3]; p[1] += y * p[4]; p[2] += z * p[5];
    }

    public void scale(float x, float y, float z) {
        float[] p = poses.getLast();
        p[3] *= x; p[4] *= y; p[5] *= z;
    }
}
