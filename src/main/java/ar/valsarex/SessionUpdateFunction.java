/*
 * Function reference bound to an ArSceneView and called with a session and its config. It sets the
 * view's front-face winding to inverted when the session's camera faces front, and to normal
 * otherwise. It then forwards both arguments to the view's onSessionConfigChanged listener if one
 * is set.
 */
package ar.valsarex;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import com.google.ar.core.CameraConfig;
import com.google.ar.core.Config;
import com.google.ar.core.Session;

public final class SessionUpdateFunction extends FunctionReferenceImpl implements Function2 {
    @Override
    public final Object invoke(Object p0, Object p1) {
        Session session = (Session) p0;
        Config config = (Config) p1;
        ArSceneView sceneView = (ArSceneView) this.receiver;
        // Recomputed on every call, so switching between front and back cameras updates the flag
        // each time.
        sceneView.setFrontFaceWindingInverted(session.getCameraConfig().getFacingDirection()
                == CameraConfig.FacingDirection.FRONT);
        Function2 configChanged = sceneView.onSessionConfigChanged;
        if (configChanged != null) {
            configChanged.invoke(session, config);
        }
        return Unit.INSTANCE;
    }

    public SessionUpdateFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
