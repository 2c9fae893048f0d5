// Stand-in for Google Play services maps' binder stub of IOnCameraIdleListener.
package com.google.android.gms.maps.internal;

public abstract class zzo extends zza {
    protected zzo(String descriptor) {
        super(descriptor);
    }
}
