// Stand-in for ARCore's Session on a stand-in device: its caller (playing the device) moves the camera and sets the trackables.
package com.google.ar.core;

import android.content.Context;
import android.os.SystemClock;

import com.google.ar.core.exceptions.CameraNotAvailableException;
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class Session {
    public enum Feature { FRONT_CAMERA, SHARED_CAMERA }

    /** The device: its camera, what it tracks, and whether it has a depth sensor. */
    public final Camera camera = new Camera();
    public final List<Trackable> trackables = new ArrayList<>();
    public boolean depthSupported;

    private final Set<Feature> features;
    private Config config;
    private boolean resumed;

    public Session(Context context, Set<Feature> features) throws UnavailableArcoreNotInstalledException {
        if (!ArCoreApk.installed(context)) {
            throw new UnavailableArcoreNotInstalledException();
        }
        this.features = features;
    }

    public void configure(Config config) {
        this.config = config;
    }

    /**
     * Gives null until configure is called, then that same object; ARCore's getConfig returns a
     * copy of the current config.
     */
    public Config getConfig() {
        return config;
    }

    public CameraConfig getCameraConfig() {
        return new CameraConfig(features.contains(Feature.FRONT_CAMERA)
                ? CameraConfig.FacingDirection.FRONT : CameraConfig.FacingDirection.BACK);
    }

    public boolean isDepthModeSupported(Config.DepthMode mode) {
        return mode == Config.DepthMode.DISABLED || depthSupported;
    }

    /**
     * The rotation is ignored here; ARCore uses it to orient the camera image and projection
     * matrices.
     */
    public void setDisplayGeometry(int rotation, int width, int height) {
        camera.width = width;
        camera.height = height;
    }

    public void resume() throws CameraNotAvailableException {
        resumed = true;
    }

    public void pause() {
        resumed = false;
    }

    public void close() {
        resumed = false;
    }

    public boolean isResumed() {
        return resumed;
    }

    public Frame update() throws CameraNotAvailableException {
        if (!resumed) {
            // Throws a plain IllegalStateException while paused; ARCore throws
            // SessionPausedException, a subclass of IllegalStateException.
            throw new IllegalStateException("Session paused");
        }
        return new Frame(SystemClock.elapsedRealtimeNanos(), camera, trackables);
    }

    public <T extends Trackable> Collection<T> getAllTrackables(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Trackable trackable : trackables) {
            if (type.isInstance(trackable)) {
                found.add(type.cast(trackable));
            }
        }
        return found;
    }

    public Anchor createAnchor(Pose pose) {
        return new Anchor(pose);
    }
}
