// Stand-in for the scene-view library's cube geometry: its buffers, index ranges (one per face) and bounding box.
package mesh;

import com.google.android.filament.Box;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.VertexBuffer;

import kotlin.ranges.IntRange;
import lists.IndexList;

import java.util.List;

public class ArMesh extends MeshFactory {
    /** Two triangles a face over its four vertices (4f..4f+3), wound counter-clockwise seen from outside. */
    public static final IndexList<List<Integer>> indices = new IndexList<>();

    static {
        for (int f = 0; f < 24; f += 4) {
            indices.add(List.of(f + 3, f + 1, f, f + 3, f + 2, f + 1));
        }
    }

    public final RenderableManager.PrimitiveType primitiveType;
    public final VertexBuffer vertexBuffer;
    public final IndexBuffer indexBuffer;
    public final List<IntRange> parts;
    public final Box boundingBox;

    public ArMesh(RenderableManager.PrimitiveType primitiveType, VertexBuffer vertexBuffer, IndexBuffer indexBuffer,
            List<IntRange> parts, Box boundingBox) {
        this.primitiveType = primitiveType;
        this.vertexBuffer = vertexBuffer;
        this.indexBuffer = indexBuffer;
        this.parts = parts;
        this.boundingBox = boundingBox;
    }
}
