// Stand-in for ARCore's Frame: one update of the stand-in device; hitTest casts the pixel's ray onto its planes and points.
package com.google.ar.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Frame {
    /** How far (in metres per metre of distance) a ray may pass from a point and still hit it. */
    static final float POINT_RADIUS = 0.02f;

    private final long timestamp;
    private final Camera camera;
    private final List<Trackable> trackables;

    Frame(long timestamp, Camera camera, List<Trackable> trackables) {
        this.timestamp = timestamp;
        this.camera = camera;
        this.trackables = new ArrayList<>(trackables);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Camera getCamera() {
        return camera;
    }

    public List<HitResult> hitTest(float xPx, float yPx) {
        Pose cam = camera.getPose();
        // Uses a fixed 60° field of view and the camera's width and height, where ARCore uses the
        // real camera's intrinsics.
        float tan = (float) Math.tan(Math.toRadians(Camera.FOV_Y) / 2);
        float[] dir = cam.rotateVector(new float[] {(2 * xPx / camera.width - 1) * tan * camera.aspect(),
                (1 - 2 * yPx / camera.height) * tan, -1});
        float len = (float) Math.sqrt(dot(dir, dir));
        for (int i = 0; i < 3; i++) {
            dir[i] /= len;
        }
        float[] origin = cam.getTranslation();
        List<HitResult> hits = new ArrayList<>();
        for (Trackable trackable : trackables) {
            if (trackable instanceof Plane plane) {
                Pose center = plane.getCenterPose();
                float[] normal = center.rotateVector(new float[] {0, 1, 0});
                float denominator = dot(dir, normal);
                if (denominator == 0) {
                    continue;
                }
                float distance = dot(sub(center.getTranslation(), origin), normal) / denominator;
                Pose hit = new Pose(along(origin, dir, distance), center.getRotationQuaternion());
                // Tests the hit against the plane's full X/Z rectangle rather than ARCore's
                // polygon boundary.
                if (distance > 0 && plane.isPoseInExtents(hit)) {
                    hits.add(new HitResult(hit, plane, distance));
                }
            } else if (trackable instanceof Point point) {
                float[] toPoint = sub(point.getPose().getTranslation(), origin);
                float distance = dot(toPoint, dir);
                float[] miss = sub(toPoint, along(new float[3], dir, distance));
                if (distance > 0 && Math.sqrt(dot(miss, miss)) <= POINT_RADIUS * distance) {
                    hits.add(new HitResult(point.getPose(), point, distance));
                }
            }
        }
        hits.sort(Comparator.comparingDouble(HitResult::getDistance));
        return hits;
    }

    private static float dot(float[] a, float[] b) {
        return a[0] * b[0] + a[1] * b[1] + a[2] * b[2];
    }

    private static float[] sub(float[] a, float[] b) {
        return new float[] {a[0] - b[0], a[1] - b[1], a[2] - b[2]};
    }

    private static float[] along(float[] origin, float[] dir, float distance) {
        return new float[] {origin[0] + dir[0] * distance, origin[1] + dir[1] * distance, origin[2] + dir[2] * distance};
    }
}
