// Stand-in for ARCore's DepthPoint: a point from the depth image (the stand-in device has no depth camera).
package com.google.ar.core;

public class DepthPoint implements Trackable {
    @Override
    public TrackingState getTrackingState() {
        return TrackingState.STOPPED;
    }
}
