// Stand-in for the scene-view library's environment loader: the engine and context it loads for.
package loaders;

import android.content.Context;

import com.google.android.filament.Engine;

public class SceneEnvironment {
    public final Engine engine;
    public final Context context;

    public SceneEnvironment(Engine engine, Context context) {
        this.engine = engine;
        this.context = context;
    }
}
