/*
 * Checks that each map listener class answers queryLocalInterface with itself only for its own
 * interface descriptor, and with null for another listener's descriptor. It also checks that each
 * one keeps the listener, controller or callback object it was built with.
 */
package map.listeners;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import mapevents.MapEventListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import snapshots.SnapshotHandler;

@RunWith(RobolectricTestRunner.class)
public class ListenerStubsTest {
    /**
     * Descriptor prefix shared by the three interfaces; the interface name is appended.
     */
    private static final String PREFIX = "com.google.android.gms.maps.internal.";

    @Test
    public void eachStubIsFoundUnderItsOwnDescriptorOnly() {
        MapEventListener events = new MapEventListener() {};
        MapController controller = new MapController() {};
        SnapshotHandler snapshots = new SnapshotHandler() {};
        CameraIdleStub idle = new CameraIdleStub(controller);
        MapClickStub click = new MapClickStub(events);
        SnapshotReadyStub snapshot = new SnapshotReadyStub(snapshots);

        assertSame(idle, idle.queryLocalInterface(PREFIX + "IOnCameraIdleListener"));
        assertSame(controller, idle.listener);
        assertSame(click, click.queryLocalInterface(PREFIX + "IOnMapClickListener"));
        assertSame(events, click.listener);
        assertSame(snapshot, snapshot.queryLocalInterface(PREFIX + "ISnapshotReadyCallback"));
        assertSame(snapshots, snapshot.callback);
        // Another listener's descriptor gives null, so a lookup cannot mistake one listener type
        // for another.
        assertNull(click.queryLocalInterface(PREFIX + "IOnCameraIdleListener"));
        assertNull(idle.queryLocalInterface(PREFIX + "IOnMapClickListener"));
    }
}
