// Stand-in for kotlin-math's Quaternion.
package math;

public class TangentResult {
    public final float x, y, z, w;

    public TangentResult(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }
}
