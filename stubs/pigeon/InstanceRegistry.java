// Stand-in for camera_android_camerax's InstanceManager: hands out ids to instances and remembers them.
package pigeon;

import java.util.IdentityHashMap;
import java.util.Map;

public class InstanceRegistry {
    private final Map<Object, Long> ids = new IdentityHashMap<>();
    private long nextId;

    public synchronized boolean contains(Object instance) {
        return ids.containsKey(instance);
    }

    public synchronized Long add(Object instance) {
        ids.put(instance, nextId);
        return nextId++;
    }

    public synchronized Long idOf(Object instance) {
        return ids.get(instance);
    }
}
