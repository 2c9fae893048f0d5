// Stand-in for ARCore's Plane: a rectangle the device found (centre pose, normal = the pose's +Y, extents on X and Z).
package com.google.ar.core;

public class Plane implements Trackable {
    private final Pose centerPose;
    private final float extentX;
    private final float extentZ;
    private TrackingState state = TrackingState.TRACKING;

    public Plane(Pose centerPose, float extentX, float extentZ) {
        this.centerPose = centerPose;
        this.extentX = extentX;
        this.extentZ = extentZ;
    }

    public Pose getCenterPose() {
        return centerPose;
    }

    public boolean isPoseInExtents(Pose pose) {
        float[] local = centerPose.inverse().transformPoint(pose.getTranslation());
        return Math.abs(local[0]) <= extentX / 2 && Math.abs(local[2]) <= extentZ / 2;
    }

    @Override
    public TrackingState getTrackingState() {
        return state;
    }

    public void setTrackingState(TrackingState state) {
        this.state = state;
    }
}
