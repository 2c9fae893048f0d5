/*
 * Fills in an ARCore Config for a session. Planes are found both horizontally and vertically,
 * depth is automatic only where the session supports it, and light estimation and cloud anchors
 * are turned off. Only the Config is changed and the session is only queried, so applying the
 * config is left to the caller.
 */
package app.arcore;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.google.ar.core.Config;
import com.google.ar.core.Session;

public final class SessionConfigurer extends Lambda implements Function2 {
    /**
     * One shared instance serves all callers, since the lambda holds no state.
     */
    public static final SessionConfigurer INSTANCE = new SessionConfigurer(2);

    public SessionConfigurer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Session session = (Session) obj;
        Config config = (Config) obj2;
        boolean depthSupported;
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(config, "config");
        config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL);
        if (session.isDepthModeSupported(Config.DepthMode.AUTOMATIC)) {
            depthSupported = true;
        } else {
            depthSupported = false;
        }
        if (!depthSupported) {
            config.setDepthMode(Config.DepthMode.DISABLED);
        } else {
            config.setDepthMode(Config.DepthMode.AUTOMATIC);
        }
        config.setLightEstimationMode(Config.LightEstimationMode.DISABLED);
        config.setCloudAnchorMode(Config.CloudAnchorMode.DISABLED);
        return Unit.INSTANCE;
    }
}
