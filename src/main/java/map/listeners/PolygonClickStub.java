/*
 * Holds a MapEventListener alongside a maps stub base whose constructor receives the
 * IOnPolygonClickListener descriptor string.
 */
package map.listeners;

import mapevents.MapEventListener;

import com.google.android.gms.maps.internal.zzbg;

public final class PolygonClickStub extends zzbg {

    public final MapEventListener listener;

    public PolygonClickStub(MapEventListener listener) {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
        this.listener = listener;
    }

}
