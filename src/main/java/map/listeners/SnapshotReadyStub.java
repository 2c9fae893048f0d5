/*
 * Holds a SnapshotHandler alongside a maps stub base whose constructor receives the
 * ISnapshotReadyCallback descriptor string.
 */
package map.listeners;

import snapshots.SnapshotHandler;

import com.google.android.gms.maps.internal.zzbv;

public final class SnapshotReadyStub extends zzbv {

  public final SnapshotHandler callback;

  public SnapshotReadyStub(SnapshotHandler callback) {
    super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
    this.callback = callback;
  }

}
