// Stand-in for MapLibre's OfflineRegion: deleted flag, file source, metadata and its callbacks.
package org.maplibre.android.offline;

import org.maplibre.android.storage.FileSource;

public class OfflineRegion {
    public boolean isDeleted;
    public final FileSource fileSource;
    public byte[] metadata;

    public OfflineRegion(FileSource fileSource) {
        this.fileSource = fileSource;
    }

    public interface OfflineRegionDeleteCallback {
        void onError(String error);
    }

    public interface OfflineRegionUpdateMetadataCallback {
        void onUpdate(byte[] metadata);
    }
}
