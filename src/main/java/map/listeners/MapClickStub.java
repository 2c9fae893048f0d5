/*
 * Holds a MapEventListener alongside a maps stub base whose constructor receives the
 * IOnMapClickListener descriptor string.
 */
package map.listeners;

import mapevents.MapEventListener;

import com.google.android.gms.maps.internal.zzam;

public final class MapClickStub extends zzam {

  public final MapEventListener listener;

  public MapClickStub(MapEventListener listener) {
    super("com.google.android.gms.maps.internal.IOnMapClickListener");
    this.listener = listener;
  }

}
