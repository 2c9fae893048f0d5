// Stand-in for kotlin-math's Float2.
package math;

public class Vec2 {
    public float x, y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
