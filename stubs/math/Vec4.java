// Stand-in for kotlin-math's Float4 (the scene-view library's colour).
package math;

public class Vec4 {
    public float x, y, z, w;

    public Vec4(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
