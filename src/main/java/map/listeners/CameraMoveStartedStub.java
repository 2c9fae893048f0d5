/*
 * Holds a MapEventListener alongside a maps stub base whose constructor receives the
 * IOnCameraMoveStartedListener descriptor string.
 */
package map.listeners;

import mapevents.MapEventListener;

import com.google.android.gms.maps.internal.zzu;

public final class CameraMoveStartedStub extends zzu {

  public final MapEventListener listener;

  public CameraMoveStartedStub(MapEventListener listener) {
    super("com.google.android.gms.maps.internal.IOnCameraMoveStartedListener");
    this.listener = listener;
  }

}
