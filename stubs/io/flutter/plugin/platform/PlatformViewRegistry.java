// Stand-in for the Flutter engine's registry of platform view factories; it opens a view as Dart's request would.
package io.flutter.plugin.platform;

import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class PlatformViewRegistry {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();

    public void registerViewFactory(String viewType, PlatformViewFactory factory) {
        factories.put(viewType, factory);
    }

    /** Creates the view of a registered type, adds it to the Flutter view and tells it that it is attached. */
    public PlatformView open(String viewType, int viewId, Object args, ViewGroup flutterView) {
        PlatformView view = factories.get(viewType).create(flutterView.getContext(), viewId, args);
        flutterView.addView(view.getView());
        view.onFlutterViewAttached(flutterView);
        return view;
    }
}
