// Stand-in for ARCore's Camera: the device's camera; its caller (playing the device) sets pose, state and failure reason.
package com.google.ar.core;

public class Camera {
    /** Vertical field of view of the stand-in camera, in degrees. */
    public static final float FOV_Y = 60f;

    private Pose pose = Pose.IDENTITY;
    private TrackingState trackingState = TrackingState.TRACKING;
    private TrackingFailureReason failureReason = TrackingFailureReason.NONE;
    int width = 1;
    int height = 1;

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    public TrackingState getTrackingState() {
        return trackingState;
    }

    public void setTrackingState(TrackingState trackingState) {
        this.trackingState = trackingState;
    }

    public TrackingFailureReason getTrackingFailureReason() {
        return failureReason;
    }

    public void setTrackingFailureReason(TrackingFailureReason failureReason) {
        this.failureReason = failureReason;
    }

    float aspect() {
        return (float) width / height;
    }

    /** Column-major perspective projection (camera looks down -Z). */
    public void getProjectionMatrix(float[] dest, int offset, float near, float far) {
        float f = (float) (1 / Math.tan(Math.toRadians(FOV_Y) / 2));
        java.util.Arrays.fill(dest, offset, offset + 16, 0);
        dest[offset] = f / aspect();
        dest[offset + 5] = f;
        dest[offset + 10] = (far + near) / (near - far);
        dest[offset + 11] = -1;
        dest[offset + 14] = 2 * far * near / (near - far);
    }
}
