// Stand-in for the scene-view library's material loader: a material from an asset's bytes.
package loaders;

import android.content.Context;

import assets.AssetLoader;

import com.google.android.filament.Material;

public class MaterialLoader {
    private final Context context;

    public MaterialLoader(Context context) {
        this.context = context;
    }

    public Material loadMaterial(String assetName) {
        return new Material(AssetLoader.loadBuffer(context.getAssets(), assetName));
    }
}
