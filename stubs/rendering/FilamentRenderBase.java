// Stand-in for the scene-view library's base of Filament-backed objects: it keeps the engine.
package rendering;

import com.google.android.filament.Engine;

public class FilamentRenderBase {
    public final Engine engine;

    public FilamentRenderBase(Engine engine) {
        this.engine = engine;
    }
}
