package ar.valsarex;

import activities.HostActivity;
import activities.ResultLauncher;
import controllers.ArSessionController;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.ar.core.Session;

import java.util.Set;

/**
 * The scene view's ARCore session manager: the camera permission, the session's creation with its
 * configuration, and its end.
 */
public final class ArCore {
    public final ArSceneView host;
    public Set<Session.Feature> features;
    public ResultLauncher cameraPermissionLauncher;
    public ResultLauncher appSettingsLauncher;
    public volatile ArSessionController session;

    public ArCore(ArSceneView host) {
        this.host = host;
    }

    /** True when the camera permission is held; otherwise it is asked for and the answer comes later. */
    public boolean checkCameraPermission(HostActivity activity) {
        if (activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
        return false;
    }

    /** Creates and configures the session; a failure goes to the scene view's onSessionFailed. */
    public void createSession(Context context) {
        try {
            ArSessionController created = new ArSessionController(context, features,
                    s -> host.onSessionResumed == null ? null : host.onSessionResumed.invoke(s),
                    s -> host.onSessionPaused == null ? null : host.onSessionPaused.invoke(s),
                    new SessionUpdateFunction(2, host, ArSceneView.class, "onSessionConfigChanged",
                            "onSessionConfigChanged(Lcom/google/ar/core/Session;Lcom/google/ar/core/Config;)V", 0));
            created.configure(new SessionConfigUpdater(host, created.session));
            session = created;
        } catch (Exception e) {
            if (host.onSessionFailed != null) {
                host.onSessionFailed.invoke(e);
            }
        }
    }

    public void destroy() {
        ArSessionController ended = session;
        session = null;
        if (ended != null) {
            ended.destroy();
        }
    }
}
