// Stand-in for a FlutterFire plugin: the constants it reports for each Firebase app.
package plugins;

import java.util.HashMap;
import java.util.Map;

public class PluginHost {
    public final Map<String, Object> constants = new HashMap<>();
}
