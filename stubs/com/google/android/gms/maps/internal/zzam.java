// Stand-in for Google Play services maps' binder stub of IOnMapClickListener.
package com.google.android.gms.maps.internal;

public abstract class zzam extends zza {
    protected zzam(String descriptor) {
        super(descriptor);
    }
}
