// Stand-in for the Flutter engine's platform view factory: makes the view for one view type.
package io.flutter.plugin.platform;

import android.content.Context;

public interface PlatformViewFactory {
    PlatformView create(Context context, int viewId, Object args);
}
