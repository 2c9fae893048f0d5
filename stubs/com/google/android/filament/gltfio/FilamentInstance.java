// Stand-in for gltfio's instance: the renderable entities of its parts.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;

public class FilamentInstance {
    public final Engine engine;
    public final int[] entities;

    FilamentInstance(Engine engine, int[] entities) {
        this.engine = engine;
        this.entities = entities;
    }
}
