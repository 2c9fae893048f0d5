// Stand-in for gltfio's asset loader: reads a glTF's JSON (or a GLB's JSON chunk) for its external resource
// URIs and its meshes; each mesh becomes a renderable part with one primitive per glTF primitive. No drawing.
package com.google.android.filament.gltfio;

import com.google.android.filament.Engine;
import com.google.android.filament.EntityManager;
import com.google.android.filament.RenderableManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AssetLoader {
    private static final int GLB_MAGIC = 0x46546C67;
    private final Engine engine;

    public AssetLoader(Engine engine) {
        this.engine = engine;
    }

    public FilamentAsset createAsset(Buffer buffer) {
        ByteBuffer bytes = ((ByteBuffer) buffer).duplicate().order(ByteOrder.LITTLE_ENDIAN);
        boolean glb = bytes.remaining() >= 20 && bytes.getInt(0) == GLB_MAGIC;
        byte[] text = new byte[glb ? bytes.getInt(12) : bytes.remaining()];
        bytes.position(glb ? 20 : 0);
        bytes.get(text);
        try {
            JSONObject json = new JSONObject(new String(text, StandardCharsets.UTF_8));
            List<String> uris = new ArrayList<>();
            for (String key : new String[] {"buffers", "images"}) {
                JSONArray items = json.optJSONArray(key);
                for (int i = 0; items != null && i < items.length(); i++) {
                    String uri = items.getJSONObject(i).optString("uri", "");
                    if (!uri.isEmpty() && !uri.startsWith("data:")) {
                        uris.add(uri);
                    }
                }
            }
            JSONArray meshes = json.optJSONArray("meshes");
            int[] entities = new int[meshes == null ? 0 : meshes.length()];
            // Makes one entity per mesh, with no materials, geometry or bounds, where gltfio makes
            // one per node.
            for (int i = 0; i < entities.length; i++) {
                entities[i] = EntityManager.get().create();
                new RenderableManager.Builder(meshes.getJSONObject(i).getJSONArray("primitives").length())
                        .build(engine, entities[i]);
            }
            return new FilamentAsset(uris.toArray(new String[0]), new FilamentInstance(engine, entities));
        } catch (JSONException e) {
            // Bad JSON throws here, while gltfio's createAsset returns null instead.
            throw new IllegalArgumentException("Invalid glTF", e);
        }
    }
}
