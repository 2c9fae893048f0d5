// Stand-in for MapLibre's OfflineManager: its context, its file source and its callbacks.
package org.maplibre.android.offline;

import android.content.Context;

import org.maplibre.android.storage.FileSource;

public class OfflineManager {
    public final Context context;
    public final FileSource fileSource;

    /**
     * A public constructor, whereas MapLibre's OfflineManager is private-built and shared through
     * getInstance.
     */
    public OfflineManager(Context context) {
        this.context = context;
        fileSource = FileSource.getInstance(context);
    }

    public interface CreateOfflineRegionCallback {
        void onCreate(OfflineRegion region);

        void onError(String error);
    }

    public interface FileSourceCallback {
        void onError(String message);
    }

    public interface ListOfflineRegionsCallback {
        void onList(OfflineRegion[] regions);

        void onError(String error);
    }

    public interface MergeOfflineRegionsCallback {
        void onMerge(OfflineRegion[] regions);

        void onError(String error);
    }
}
