// Stand-in for the scene-view library's view: an engine, a Filament view, loaders and the top-level nodes; no drawing.
package sceneview;

import android.content.Context;
import android.view.SurfaceView;

import com.google.android.filament.Engine;
import com.google.android.filament.View;

import environment.IndirectLightFactory;
import loaders.MaterialLoader;
import loaders.ModelLoader;
import loaders.SceneEnvironment;
import nodes.SceneNode;

import java.util.ArrayList;
import java.util.List;

public class SceneView extends SurfaceView {
    public List<SceneNode> childNodes = new ArrayList<>();
    private final Engine engine;
    private final View view = new View();
    private final ModelLoader modelLoader;
    private final MaterialLoader materialLoader;

    /**
     * Here the environment and indirect light are ignored, unlike the scene-view library's view,
     * which lights its scene with them.
     */
    public SceneView(Context context, Engine engine, SceneEnvironment environment, IndirectLightFactory indirectLight) {
        super(context);
        this.engine = engine;
        modelLoader = new ModelLoader(engine, context);
        materialLoader = new MaterialLoader(context);
    }

    public Engine getEngine() {
        return engine;
    }

    public View getView() {
        return view;
    }

    public ModelLoader getModelLoader() {
        return modelLoader;
    }

    public MaterialLoader getMaterialLoader() {
        return materialLoader;
    }

    public List<SceneNode> getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(List<SceneNode> childNodes) {
        this.childNodes = childNodes;
    }
}
