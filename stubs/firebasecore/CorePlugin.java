// Stand-in for FlutterFire core's plugin: a Firebase app's options as a pigeon message.
package firebasecore;

import java.util.Map;

public final class CorePlugin {
    private CorePlugin() {
    }

    public static OptionsMessage toOptionsMessage(Map<String, String> options) {
        OptionsMessage message = new OptionsMessage();
        message.apiKey = options.get("apiKey");
        message.appId = options.get("appId");
        message.projectId = options.get("projectId");
        return message;
    }
}
