/*
 * Holds a MapEventListener alongside a maps stub base whose constructor receives the
 * IOnCameraMoveListener descriptor string.
 */
package map.listeners;

import mapevents.MapEventListener;

import com.google.android.gms.maps.internal.zzs;

public final class CameraMoveStub extends zzs {

  public final MapEventListener listener;

  public CameraMoveStub(MapEventListener listener) {
    super("com.google.android.gms.maps.internal.IOnCameraMoveListener");
    this.listener = listener;
  }

}
