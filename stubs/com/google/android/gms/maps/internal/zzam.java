// Stand-in for Google Play services maps' binder stub of IOnMapClickListener: a Binder registered under its descriptor.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class zzam extends Binder implements IInterface {
    protected zzam(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
