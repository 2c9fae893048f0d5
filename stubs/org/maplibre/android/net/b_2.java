// Stand-in for MapLibre's ConnectivityReceiver (minified): one per context, active until deactivated.
package org.maplibre.android.net;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class b_2 {
    private static final Map<Context, b_2> INSTANCES = new WeakHashMap<>();
    public boolean active = true;

    /** instance(Context). */
    public static synchronized b_2 c(Context context) {
        return INSTANCES.computeIfAbsent(context, key -> new b_2());
    }

    /** deactivate(). */
    public void b() {
        active = false;
    }
}
