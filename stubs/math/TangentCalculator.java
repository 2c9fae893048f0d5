// Stand-in for kotlin-math's rotation (columns tangent, bitangent, normal) to quaternion, w kept non-negative.
package math;

public class TangentCalculator {
    private final Vec3 t, b, n;

    public TangentCalculator(Vec3 tangent, Vec3 bitangent, Vec3 normal) {
        t = tangent;
        b = bitangent;
        n = normal;
    }

    public TangentResult calculate() {
        float x, y, z, w, s;
        float trace = t.x + b.y + n.z;
        if (trace > 0) {
            s = (float) Math.sqrt(trace + 1) * 2;
            w = s / 4; x = (b.z - n.y) / s; y = (n.x - t.z) / s; z = (t.y - b.x) / s;
        } else if (t.x > b.y && t.x > n.z) {
            s = (float) Math.sqrt(1 + t.x - b.y - n.z) * 2;
            w = (b.z - n.y) / s; x = s / 4; y = (b.x + t.y) / s; z = (n.x + t.z) / s;
        } else if (b.y > n.z) {
            s = (float) Math.sqrt(1 + b.y - t.x - n.z) * 2;
            w = (n.x - t.z) / s; x = (b.x + t.y) / s; y = s / 4; z = (n.y + b.z) / s;
        } else {
            s = (float) Math.sqrt(1 + n.z - t.x - b.y) * 2;
            w = (t.y - b.x) / s; x = (n.x + t.z) / s; y = (n.y + b.z) / s; z = s / 4;
        }
        return w < 0 ? new TangentResult(-x, -y, -z, -w) : new TangentResult(x, y, z, w);
    }
}
