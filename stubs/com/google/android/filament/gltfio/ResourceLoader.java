// Stand-in for gltfio's resource loader: keeps the data given for each URI; an asset's resources load only
// when every URI it lists has data.
package com.google.android.filament.gltfio;

import java.nio.Buffer;
import java.util.HashMap;
import java.util.Map;

public class ResourceLoader {
    public final Map<String, Buffer> resources = new HashMap<>();

    public void addResourceData(String uri, Buffer buffer) {
        resources.put(uri, buffer);
    }

    public void loadResources(FilamentAsset asset) {
        for (String uri : asset.getResourceUris()) {
            if (resources.get(uri) == null) {
                throw new IllegalStateException("Unable to load resource " + uri);
            }
        }
        asset.resourcesLoaded = true;
    }
}
