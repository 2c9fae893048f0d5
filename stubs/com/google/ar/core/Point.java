// Stand-in for ARCore's Point: a feature point the device found.
package com.google.ar.core;

public class Point implements Trackable {
    public enum OrientationMode { INITIALIZED_TO_IDENTITY, ESTIMATED_SURFACE_NORMAL }

    private final Pose pose;
    private final OrientationMode orientationMode;

    public Point(Pose pose, OrientationMode orientationMode) {
        this.pose = pose;
        this.orientationMode = orientationMode;
    }

    public Pose getPose() {
        return pose;
    }

    public OrientationMode getOrientationMode() {
        return orientationMode;
    }

    @Override
    public TrackingState getTrackingState() {
        // Always TRACKING here, while an ARCore point can become PAUSED or STOPPED.
        return TrackingState.TRACKING;
    }
}
