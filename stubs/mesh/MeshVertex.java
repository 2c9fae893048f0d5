// Stand-in for the scene-view library's geometry vertex: position, normal, UV and colour.
package mesh;

import math.Vec2;
import math.Vec3;
import math.Vec4;

public class MeshVertex {
    public final Vec3 position, normal;
    public final Vec2 uv;
    public Vec4 color;

    public MeshVertex(Vec3 position, Vec3 normal, Vec2 uv) {
        this.position = position;
        this.normal = normal;
        this.uv = uv;
    }
}
