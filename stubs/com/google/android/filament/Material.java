// Stand-in for Filament's material: keeps its package's bytes uncompiled and makes instances.
package com.google.android.filament;

import java.nio.Buffer;

public class Material {
    public final Buffer payload;

    public Material(Buffer payload) {
        this.payload = payload;
    }

    public MaterialInstance createInstance() {
        return new MaterialInstance(this);
    }
}
