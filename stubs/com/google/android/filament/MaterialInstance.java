// Stand-in for Filament's material instance: keeps the parameters set on it by name.
package com.google.android.filament;

import java.util.HashMap;
import java.util.Map;

public class MaterialInstance {
    public final Material material;
    public final Map<String, float[]> parameters = new HashMap<>();

    public MaterialInstance(Material material) {
        this.material = material;
    }

    public void setParameter(String name, float... values) {
        parameters.put(name, values);
    }
}
