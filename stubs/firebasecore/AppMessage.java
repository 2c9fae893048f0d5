// Stand-in for FlutterFire core's pigeon initialize response.
package firebasecore;

import java.util.Map;

public class AppMessage {
    public String name;
    public OptionsMessage options;
    public Boolean dataCollectionEnabled;
    public Map<?, ?> pluginConstants;
}
