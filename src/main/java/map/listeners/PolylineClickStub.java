/*
 * Holds a MapEventListener alongside a maps stub base whose constructor receives the
 * IOnPolylineClickListener descriptor string.
 */
package map.listeners;

import mapevents.MapEventListener;

import com.google.android.gms.maps.internal.zzbi;

public final class PolylineClickStub extends zzbi {

  public final MapEventListener listener;

  public PolylineClickStub(MapEventListener listener) {
    super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    this.listener = listener;
  }

}
