// Stand-in for the scene-view library's geometry builder: the buffer builders, vertices and index groups.
package mesh;

import com.google.android.filament.IndexBuffer;
import com.google.android.filament.RenderableManager;
import com.google.android.filament.VertexBuffer;

import java.util.List;

public class MeshBuilder {
    public final RenderableManager.PrimitiveType primitiveType;
    public final VertexBuffer.Builder vertexBuilder = new VertexBuffer.Builder();
    public final IndexBuffer.Builder indexBuilder = new IndexBuffer.Builder();
    public List vertices;
    public List<List<Integer>> indices;

    public MeshBuilder(RenderableManager.PrimitiveType primitiveType) {
        this.primitiveType = primitiveType;
    }
}
