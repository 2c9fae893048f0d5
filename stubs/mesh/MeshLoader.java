// Stand-in for the scene-view library's cube constructor lambda: makes the mesh from its built parts.
package mesh;

import com.google.android.filament.Box;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.VertexBuffer;

import java.util.ArrayList;

public class MeshLoader {
    private final MeshBuilder builder;

    public MeshLoader(MeshBuilder builder) {
        this.builder = builder;
    }

    public Object load(VertexBuffer vertexBuffer, IndexBuffer indexBuffer, ArrayList parts, Box boundingBox) {
        return new ArMesh(builder.primitiveType, vertexBuffer, indexBuffer, parts, boundingBox);
    }
}
