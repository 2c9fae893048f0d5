/*
 * Passes a Filament Engine to the FilamentRenderBase constructor and adds no behavior of its own.
 */
package ar.valsarex;

import rendering.FilamentRenderBase;

import com.google.android.filament.Engine;

public final class FilamentEngineAdapter extends FilamentRenderBase {
    public FilamentEngineAdapter(Engine engine) {
        super(engine);
    }
}
