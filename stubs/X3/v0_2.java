// Stand-in for the scene-view library's pose helpers (minified): a pose's rotation as a quaternion.
package X3;

import com.google.ar.core.Pose;

public final class v0_2 {
    private v0_2() {
    }

    public static Quaternion q(Pose pose) {
        return new Quaternion(pose.qx(), pose.qy(), pose.qz(), pose.qw());
    }

    /** kotlin-math's Quaternion (minified): a = x, b = y, c = z, d = w. */
    public static final class Quaternion {
        public final float a, b, c, d;

        Quaternion(float a, float b, float c, float d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }
}
