// Stand-in for ARCore's Pose: a rigid transform (translation + unit quaternion x, y, z, w).
package com.google.ar.core;

/**
 * Offers only these operations; ARCore's Pose also has compose, extractRotation and more.
 */
public class Pose {
    public static final Pose IDENTITY = new Pose(new float[] {0, 0, 0}, new float[] {0, 0, 0, 1});

    private final float[] t;
    private final float[] q;

    public Pose(float[] translation, float[] rotation) {
        t = translation.clone();
        q = rotation.clone();
    }

    public float tx() { return t[0]; }
    public float ty() { return t[1]; }
    public float tz() { return t[2]; }
    public float qx() { return q[0]; }
    public float qy() { return q[1]; }
    public float qz() { return q[2]; }
    public float qw() { return q[3]; }

    public float[] getTranslation() {
        return t.clone();
    }

    public float[] getRotationQuaternion() {
        return q.clone();
    }

    /** Rotates v by this pose's quaternion. */
    public float[] rotateVector(float[] v) {
        float x = q[0], y = q[1], z = q[2], w = q[3];
        // t = 2 * cross(q, v); v' = v + w * t + cross(q, t)
        float tx = 2 * (y * v[2] - z * v[1]), ty = 2 * (z * v[0] - x * v[2]), tz = 2 * (x * v[1] - y * v[0]);
        return new float[] {v[0] + w * tx + (y * tz - z * ty), v[1] + w * ty + (z * tx - x * tz),
                v[2] + w * tz + (x * ty - y * tx)};
    }

    public float[] transformPoint(float[] p) {
        float[] r = rotateVector(p);
        return new float[] {r[0] + t[0], r[1] + t[1], r[2] + t[2]};
    }

    public Pose inverse() {
        Pose r = new Pose(new float[3], new float[] {-q[0], -q[1], -q[2], q[3]});
        float[] it = r.rotateVector(t);
        return new Pose(new float[] {-it[0], -it[1], -it[2]}, r.q);
    }

    /** Column-major 4x4 matrix of this pose. */
    public void toMatrix(float[] dest, int offset) {
        float[][] cols = {rotateVector(new float[] {1, 0, 0}), rotateVector(new float[] {0, 1, 0}),
                rotateVector(new float[] {0, 0, 1}), t};
        for (int c = 0; c < 4; c++) {
            for (int r = 0; r < 3; r++) {
                dest[offset + c * 4 + r] = cols[c][r];
            }
            dest[offset + c * 4 + 3] = c == 3 ? 1 : 0;
        }
    }
}
