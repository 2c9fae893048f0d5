// Stand-in for the scene-view library's vertex-list checks: whether any vertex has normals, UVs or colours.
package mesh;

import java.util.List;
import java.util.function.Predicate;

public final class VertexAttributes {
    public static boolean hasTangents(List vertices) {
        return any(vertices, v -> v.normal != null);
    }

    public static boolean hasUv(List vertices) {
        return any(vertices, v -> v.uv != null);
    }

    public static boolean hasColor(List vertices) {
        return any(vertices, v -> v.color != null);
    }

    private static boolean any(List<MeshVertex> vertices, Predicate<MeshVertex> test) {
        return vertices.stream().anyMatch(test);
    }
}
