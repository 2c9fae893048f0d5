// Stand-in for MapLibre's OfflineRegion: deleted flag (d), file source (b), metadata (f) and its callbacks.
package org.maplibre.android.offline;

import org.maplibre.android.storage.FileSource;

public class OfflineRegion {
    public boolean d;
    public final FileSource b;
    public byte[] f;

    public OfflineRegion(FileSource fileSource) {
        b = fileSource;
    }

    public interface OfflineRegionDeleteCallback {
        void onError(String error);
    }

    public interface OfflineRegionUpdateMetadataCallback {
        void onUpdate(byte[] metadata);
    }
}
