/*
 * Holds a MapController alongside a maps stub base whose constructor receives the
 * IOnCameraIdleListener descriptor string.
 */
package map.listeners;

import com.google.android.gms.maps.internal.zzo;

public final class CameraIdleStub extends zzo {

  public final MapController listener;

  public CameraIdleStub(MapController listener) {
    super("com.google.android.gms.maps.internal.IOnCameraIdleListener");
    this.listener = listener;
  }

}
