// Stand-in for Google Play services maps' binder stub of ISnapshotReadyCallback.
package com.google.android.gms.maps.internal;

public abstract class zzbv extends zza {
    protected zzbv(String descriptor) {
        super(descriptor);
    }
}
