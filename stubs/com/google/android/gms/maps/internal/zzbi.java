// Stand-in for Google Play services maps' binder stub of IOnPolylineClickListener: a Binder registered under its descriptor.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class zzbi extends Binder implements IInterface {
    protected zzbi(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
