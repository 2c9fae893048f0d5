// Stand-in for the scene-view library's model part: a renderable node of a model.
package nodes;

import com.google.android.filament.Engine;

public class ModelPartNode extends RenderableNode {
    public ModelPartNode(Engine engine, int entity) {
        super(engine, entity);
    }
}
