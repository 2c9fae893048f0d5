// Stand-in for merged FlutterFire result maps: a plugin's constants for an app, and messaging's auto-init flag.
package bridge;

import app.AppInstance;
import com.google.firebase.messaging.FirebaseMessaging;
import plugins.PluginHost;

import java.util.HashMap;

public class ResultMap extends HashMap<String, Object> {
    public ResultMap(PluginHost plugin, AppInstance app) {
        putAll(plugin.constants);
        put("appName", app.name);
    }

    public ResultMap(FirebaseMessaging messaging) {
        put("isAutoInitEnabled", messaging.autoInitEnabled);
    }
}
