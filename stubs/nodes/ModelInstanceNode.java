// Stand-in for the scene-view library's model node: one part node a renderable of the instance, shown with it.
package nodes;

import com.google.android.filament.gltfio.FilamentInstance;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public class ModelInstanceNode extends SceneNode {
    public final ArrayList<ModelPartNode> renderableNodes = new ArrayList<>();

    public ModelInstanceNode(FilamentInstance instance) {
        for (int entity : instance.entities) {
            renderableNodes.add(new ModelPartNode(instance.engine, entity));
        }
        setChildren(new LinkedHashSet<>(renderableNodes));
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        renderableNodes.forEach(part -> part.setVisible(visible));
    }
}
