// Stand-in for kotlin-math's Float3 (the mask constructor is Kotlin's default-argument one: the values given are kept).
package math;

public class Vec3 {
    public float x, y, z;

    public Vec3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3(float x, float y, float z, int defaultMask) {
        this(x, y, z);
    }

    public Vec3(Vec3 other) {
        this(other.x, other.y, other.z);
    }
}
