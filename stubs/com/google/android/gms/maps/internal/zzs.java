// Stand-in for Google Play services maps' binder stub of IOnCameraMoveListener: a Binder registered under its descriptor.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class zzs extends Binder implements IInterface {
    protected zzs(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
