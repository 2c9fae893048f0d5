// Stand-in for ARCore's CameraConfig: which way the session's camera faces.
package com.google.ar.core;

public class CameraConfig {
    public enum FacingDirection { BACK, FRONT }

    private final FacingDirection facingDirection;

    CameraConfig(FacingDirection facingDirection) {
        this.facingDirection = facingDirection;
    }

    public FacingDirection getFacingDirection() {
        return facingDirection;
    }
}
