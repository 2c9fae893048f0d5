// Stand-in for Google Play services maps' binder stub of IOnCameraMoveListener.
package com.google.android.gms.maps.internal;

public abstract class zzs extends zza {
    protected zzs(String descriptor) {
        super(descriptor);
    }
}
