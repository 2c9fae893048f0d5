// Stand-in for Firebase's FirebaseApp: a named app with its options, found by name until deleted.
package app;

import java.util.HashMap;
import java.util.Map;

public class AppInstance {
    private static final Map<String, AppInstance> APPS = new HashMap<>();
    public final String name;
    public final Map<String, String> options;
    public boolean collectionEnabled;
    public boolean deleted;

    public AppInstance(String name, Map<String, String> options) {
        this.name = name;
        this.options = options;
        synchronized (APPS) {
            // A reused name silently replaces the earlier app here; FirebaseApp.initializeApp
            // throws instead.
            APPS.put(name, this);
        }
    }

    public static AppInstance forName(String name) {
        synchronized (APPS) {
            AppInstance app = APPS.get(name);
            if (app == null || app.deleted) {
                throw new IllegalStateException("FirebaseApp " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp " + name + " was deleted");
        }
    }

    public Boolean isCollectionEnabled() {
        return collectionEnabled;
    }
}
