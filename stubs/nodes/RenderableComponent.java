// Stand-in for the scene-view library's renderable component: primitive count and materials through the manager.
package nodes;

import com.google.android.filament.MaterialInstance;
import com.google.android.filament.RenderableManager;

public interface RenderableComponent {
    RenderableManager getRenderableManager();

    int getRenderableInstance();

    default int getPrimitiveCount() {
        return getRenderableManager().getPrimitiveCount(getRenderableInstance());
    }

    default void setMaterialInstanceAt(int primitive, MaterialInstance material) {
        getRenderableManager().setMaterialInstanceAt(getRenderableInstance(), primitive, material);
    }
}
