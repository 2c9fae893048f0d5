// Stand-in for FlutterFire's plugin registry: the constants of every registered plugin for an app, by channel.
package io.flutter.plugins.firebase.core;

import app.AppInstance;
import bridge.ResultMap;
import com.google.android.gms.tasks.Task;
import plugins.PluginHost;

import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebasePluginRegistry {
    private static final Map<String, PluginHost> PLUGINS = new HashMap<>();

    private FlutterFirebasePluginRegistry() {
    }

    public static synchronized void registerPlugin(String channelName, PluginHost plugin) {
        PLUGINS.put(channelName, plugin);
    }

    public static synchronized Task getPluginConstantsForFirebaseApp(AppInstance app) {
        Map<String, Object> constants = new HashMap<>();
        PLUGINS.forEach((channel, plugin) -> constants.put(channel, new ResultMap(plugin, app)));
        // Already complete here, whereas FlutterFire gathers each plugin's constants in the
        // background.
        Task task = new Task();
        task.complete(constants);
        return task;
    }
}
