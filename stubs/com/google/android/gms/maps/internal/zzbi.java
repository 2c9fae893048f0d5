// Stand-in for Google Play services maps' binder stub of IOnPolylineClickListener.
package com.google.android.gms.maps.internal;

public abstract class zzbi extends zza {
    protected zzbi(String descriptor) {
        super(descriptor);
    }
}
