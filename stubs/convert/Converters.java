// Stand-in for two helpers under one minified name: WorkManager's work spec to id, FlutterFire auth's token result to map.
package convert;

import common.TaskId;
import identity.TokenResult;

import java.util.HashMap;
import java.util.Map;

public final class Converters {
    private Converters() {
    }

    public static TaskId taskIdOf(String workSpecId) {
        return new TaskId(workSpecId);
    }

    public static Object toResultMap(TokenResult result) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", result.token);
        return map;
    }
}
