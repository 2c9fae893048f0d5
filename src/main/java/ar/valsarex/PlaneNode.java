package ar.valsarex;

import com.google.ar.core.Plane;
import com.google.ar.core.TrackingState;

/**
 * Shows a plane the device found while enabled and tracked.
 */
public final class PlaneNode {
    public final Plane plane;
    public boolean enabled = true;
    public boolean visible;

    public PlaneNode(Plane plane) {
        this.plane = plane;
    }

    public void update() {
        visible = enabled && plane.getTrackingState() == TrackingState.TRACKING;
    }
}
