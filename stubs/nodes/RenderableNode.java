// Stand-in for the scene-view library's renderable node: a node over a renderable entity; its visibility is the renderable's.
package nodes;

import com.google.android.filament.Box;
import com.google.android.filament.Engine;
import com.google.android.filament.RenderableManager;

public class RenderableNode extends SceneNode implements RenderableComponent {
    public final Engine engine;
    public final int entity;
    public Box collisionShape;

    public RenderableNode(Engine engine, int entity) {
        this.engine = engine;
        this.entity = entity;
    }

    @Override
    public RenderableManager getRenderableManager() {
        return engine.getRenderableManager();
    }

    @Override
    public int getRenderableInstance() {
        return getRenderableManager().getInstance(entity);
    }

    public void setBoundingRadius(Box collisionShape) {
        this.collisionShape = collisionShape;
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        getRenderableManager().renderables.get(getRenderableInstance()).visible = visible;
    }
}
