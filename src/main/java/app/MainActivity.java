/*
 * Sets up the host app's Flutter side: onCreate binds an ArCorePlugin for this activity to the
 * availability method channel and registers a factory that builds an ArView for the AR view type
 * on the same engine.
 */
package app;

import activities.HostActivity;

import android.os.Bundle;

import app.arcore.ArCorePlugin;
import app.arcore.ArView;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/** The app's start: the Flutter engine with the AR plug-in's availability channel and its AR view type. */
public class MainActivity extends HostActivity {
    public static final String AVAILABILITY_CHANNEL = "arcore";
    public static final String AR_VIEW_TYPE = "ArView";

    public final FlutterEngine engine = new FlutterEngine();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new MethodChannel(engine.messenger, AVAILABILITY_CHANNEL).setMethodCallHandler(new ArCorePlugin(this));
        // Read once in onCreate, so every view the factory makes shares that density.
        double density = getResources().getDisplayMetrics().density;
        engine.platformViewRegistry.registerViewFactory(AR_VIEW_TYPE,
                (context, viewId, args) -> new ArView(context, engine.messenger, density, getLifecycle()));
    }
}
