// Stand-in for MapLibre's FileSource: one per context, active until deactivated.
package org.maplibre.android.storage;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class FileSource {
    private static final Map<Context, FileSource> INSTANCES = new WeakHashMap<>();
    public boolean active = true;

    /**
     * One per context; MapLibre shares a single instance.
     */
    public static synchronized FileSource getInstance(Context context) {
        return INSTANCES.computeIfAbsent(context, key -> new FileSource());
    }

    public void deactivate() {
        active = false;
    }
}
