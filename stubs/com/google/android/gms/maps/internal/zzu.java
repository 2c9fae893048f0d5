// Stand-in for Google Play services maps' binder stub of IOnCameraMoveStartedListener: a Binder registered under its descriptor.
package com.google.android.gms.maps.internal;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class zzu extends Binder implements IInterface {
    protected zzu(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
