// Stand-in for the scene-view library's geometry-node builder step: one primitive a range of the mesh's indices.
package nodes;

import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;

import kotlin.Unit;
import kotlin.ranges.IntRange;
import mesh.ArMesh;

import java.util.List;

public class RenderableBuilder {
    private final ArMesh mesh;
    private final List<IntRange> ranges;
    private final List<MaterialInstance> materials;

    public RenderableBuilder(ArMesh mesh, List<IntRange> ranges, List<MaterialInstance> materials, RenderMode mode) {
        this.mesh = mesh;
        this.ranges = ranges;
        this.materials = materials;
    }

    public Object invoke(RenderableManager.Builder builder) {
        for (int i = 0; i < ranges.size(); i++) {
            IntRange range = ranges.get(i);
            builder.geometry(i, mesh.primitiveType, mesh.vertexBuffer, mesh.indexBuffer, range.getFirst(), range.getLast() - range.getFirst() + 1);
        }
        for (int i = 0; i < materials.size(); i++) {
            builder.material(i, materials.get(i));
        }
        return Unit.INSTANCE;
    }
}
