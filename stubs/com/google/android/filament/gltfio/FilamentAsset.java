// Stand-in for gltfio's asset: the resource URIs it lists and its one instance.
package com.google.android.filament.gltfio;

public class FilamentAsset {
    private final String[] resourceUris;
    private final FilamentInstance instance;
    public boolean resourcesLoaded;

    FilamentAsset(String[] resourceUris, FilamentInstance instance) {
        this.resourceUris = resourceUris;
        this.instance = instance;
    }

    public String[] getResourceUris() {
        return resourceUris;
    }

    public FilamentInstance getInstance() {
        return instance;
    }
}
