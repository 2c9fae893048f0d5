// Stand-in for ARCore's Anchor: a fixed pose, tracked until detached.
package com.google.ar.core;

public class Anchor {
    private final Pose pose;
    private TrackingState state = TrackingState.TRACKING;

    public Anchor(Pose pose) {
        this.pose = pose;
    }

    public Pose getPose() {
        return pose;
    }

    public void detach() {
        state = TrackingState.STOPPED;
    }

    public TrackingState getTrackingState() {
        return state;
    }
}
