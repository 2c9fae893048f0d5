// Stand-in for the scene-view library's model loader (twin of minified r6.d_2): gltfio's loaders and the models made.
package loaders;

import android.content.Context;

import com.google.android.filament.Engine;
import com.google.android.filament.gltfio.AssetLoader;
import com.google.android.filament.gltfio.FilamentAsset;
import com.google.android.filament.gltfio.ResourceLoader;

import java.util.ArrayList;
import java.util.List;

public class ModelLoader {
    public final Context context;
    public final AssetLoader assetLoader;
    public final ResourceLoader resourceLoader = new ResourceLoader();
    public final List<FilamentAsset> assets = new ArrayList<>();

    public ModelLoader(Engine engine, Context context) {
        this.context = context;
        assetLoader = new AssetLoader(engine);
    }
}
