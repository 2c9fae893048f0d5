// Stand-in for the Flutter engine: the messenger between channels in this process and the platform view
// registry. No Dart, no rendering.
package io.flutter.embedding.engine;

import io.flutter.plugin.platform.PlatformViewRegistry;
import messaging.Messenger;

public class FlutterEngine {
    public final Messenger messenger = new Messenger();
    public final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
}
