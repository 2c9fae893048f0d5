// Stand-in for Google Play services maps' binder stub of IOnCameraMoveStartedListener.
package com.google.android.gms.maps.internal;

public abstract class zzu extends zza {
    protected zzu(String descriptor) {
        super(descriptor);
    }
}
