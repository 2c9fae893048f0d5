/*
 * One-argument function that prepares an ARCore Config for the stored session. It first sets the
 * update mode to the latest camera image. It then passes the session and config to the host view's
 * custom configuration callback, if one is set.
 */
package ar.valsarex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.google.ar.core.Config;
import com.google.ar.core.Session;

public final class SessionConfigUpdater extends Lambda implements Function1 {
    public final ArSceneView host;
    public final Session session;

    public SessionConfigUpdater(ArSceneView host, Session session) {
        super(1);
        this.host = host;
        this.session = session;
    }

    @Override
    public final Object invoke(Object config) {
        Config arConfig = (Config) config;
        arConfig.setUpdateMode(Config.UpdateMode.LATEST_CAMERA_IMAGE);
        Function2 customConfig = host.getSessionConfiguration();
        // Because the callback runs last, it can override the update mode set just above.
        if (customConfig != null) {
            customConfig.invoke(session, arConfig);
        }
        return Unit.INSTANCE;
    }
}
