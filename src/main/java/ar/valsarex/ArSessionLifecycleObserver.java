/*
 * Ties an ARCore session to the host view's lifecycle. onCreate passes the requested session
 * features to the view's ArCore manager. When a host activity exists, it also registers a
 * camera-permission launcher and an app-settings launcher on that activity's result registry. The
 * session is created at once only if permission is already held or there is no activity. onResume
 * creates the session if it is still missing and then resumes it, onPause pauses it, and onDestroy
 * hands teardown to a background task.
 */
package ar.valsarex;

import activities.HostActivity;
import activities.ResultRegistry;
import callbacks.PermissionGrantHandler;
import contracts.ResultContract;
import controllers.ArSessionController;
import handlers.SettingsResultHandler;
import runnables.HostDestroyTask;

import android.content.Context;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.ar.core.Session;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ArSessionLifecycleObserver implements DefaultLifecycleObserver {
    public final ArSceneView host;

    public ArSessionLifecycleObserver(ArSceneView host) {
        this.host = host;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        ArCore sessionManager = host.getArCore();
        Context context = host.getContext();
        HostActivity activity = host.getActivity();
        Set<Session.Feature> sessionFeatures = host.getSessionFeatures();
        // Stored on the manager ahead of either createSession call in this method.
        sessionManager.features = sessionFeatures;
        if (activity != null) {
            ResultContract permissionContract = new ResultContract(2);
            PermissionGrantHandler permissionHandler = new PermissionGrantHandler(activity, sessionManager, 15);
            ResultRegistry registry = activity.resultRegistry;
            sessionManager.cameraPermissionLauncher = registry.register(
                    "sceneview_camera_permission",
                    permissionContract,
                    permissionHandler);
            sessionManager.appSettingsLauncher = registry.register(
                    "sceneview_app_settings",
                    new ResultContract(3),
                    new SettingsResultHandler(sessionManager, 2));
            // Without camera permission no session is made here; onResume retries creation each
            // time it runs while the session field is still null.
            if (sessionManager.checkCameraPermission(activity)) {
                sessionManager.createSession(context);
            }
        } else {
            // With no activity there is no registry to register launchers on, so the session is
            // created without any permission check.
            sessionManager.createSession(context);
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        ArCore sessionManager = host.getArCore();
        Context context = host.getContext();
        HostActivity activity = host.getActivity();
        if (sessionManager.session == null) {
            // Same rule as onCreate: an absent activity skips the permission check.
            if (activity == null || sessionManager.checkCameraPermission(activity)) {
                sessionManager.createSession(context);
            }
        }
        // Read after the creation attempt, so a session created just above is resumed too; if none
        // exists, resume is skipped.
        ArSessionController sessionController = sessionManager.session;
        if (sessionController != null) {
            sessionController.resume();
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        ArSessionController sessionController = host.getArCore().session;
        // Before a session exists, pausing does nothing.
        if (sessionController != null) {
            sessionController.pause();
        }
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // Teardown runs on a new background thread, so the lifecycle callback returns without
        // waiting; the thread ends once it is done.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new HostDestroyTask(host, 7));
        // shutdown lets the queued task run to completion but accepts no further tasks.
        executor.shutdown();
    }
}
