// Stand-in for MapLibre's ConnectivityReceiver: one per context, active until deactivated.
package org.maplibre.android.net;

import android.content.Context;

import java.util.Map;
import java.util.WeakHashMap;

public class ConnectivityReceiver {
    private static final Map<Context, ConnectivityReceiver> INSTANCES = new WeakHashMap<>();
    public boolean active = true;

    public static synchronized ConnectivityReceiver instance(Context context) {
        return INSTANCES.computeIfAbsent(context, key -> new ConnectivityReceiver());
    }

    /**
     * Stops at once; MapLibre counts activations and deactivations.
     */
    public void deactivate() {
        active = false;
    }
}
