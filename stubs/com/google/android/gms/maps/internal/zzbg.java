// Stand-in for Google Play services maps' binder stub of IOnPolygonClickListener.
package com.google.android.gms.maps.internal;

public abstract class zzbg extends zza {
    protected zzbg(String descriptor) {
        super(descriptor);
    }
}
