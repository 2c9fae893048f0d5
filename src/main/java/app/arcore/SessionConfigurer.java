package app.arcore;

import core.KotlinUnit;

import functions.TwoArgFunction;

import N6.h_2;

import com.google.ar.core.Config;
import com.google.ar.core.Session;

import runtime.LambdaBase;

/**
 * Config hook applied to every session: planes in both orientations, depth where the device
 * supports it, light estimation and cloud anchors off.
 */
public final class SessionConfigurer extends LambdaBase implements TwoArgFunction {
    public static final SessionConfigurer INSTANCE = new SessionConfigurer(2);

    public SessionConfigurer(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Session session = (Session) obj;
        Config config = (Config) obj2;
        boolean depthSupported;
        h_2.e(session, "session");
        h_2.e(config, "config");
        config.setPlaneFindingMode(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL);
        // Enabling AUTOMATIC depth on a device that does not support it would fail, so depth is
        // requested only after this check.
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
        return KotlinUnit.INSTANCE;
    }
}
