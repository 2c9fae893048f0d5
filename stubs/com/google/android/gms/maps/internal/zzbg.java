// Stand-in for Google Play services maps' binder stub of IOnPolygonClickListener: a Binder registered under its descriptor.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class zzbg extends Binder implements IInterface {
    protected zzbg(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
