// Stand-in for the scene-view library's engine and environment defaults.
package sceneview;

import com.google.android.filament.Engine;
import com.google.android.filament.IndirectLight;

import environment.IndirectLightFactory;

public final class EngineFactory {
    public static Engine.Backend defaultBackend() {
        return Engine.Backend.DEFAULT;
    }

    public static IndirectLightFactory createIndirectLightFactory(Engine engine, boolean isOpaque, IndirectLight light, int defaults) {
        return new IndirectLightFactory(light);
    }
}
