/*
 * Checks how the AR host channel answers calls that need no running scene, and how a call with a
 * wrongly typed argument fails. Setup opens the AR view and keeps the engine's messenger. Each
 * send builds a channel for one Pigeon method and records every reply in order.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.MainActivity;

import channels.MessageChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import messaging.Messenger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HostCallsTest {
    private final List<Object> replies = new ArrayList<>();
    private Messenger messenger;

    @Before
    public void openArView() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.engine.platformViewRegistry.open(MainActivity.AR_VIEW_TYPE, 0, null,
                activity.findViewById(android.R.id.content));
        messenger = activity.engine.messenger;
    }

    /**
     * No looper idling follows a send, because the tests expect replies, or thrown exceptions, to
     * arrive during the send itself.
     */
    private void send(String method, Object message) {
        new MessageChannel(messenger, "dev.flutter.pigeon.mobile.ArHostApi." + method, ArMessageCodec.get(), null)
                .send(message, replies::add);
    }

    @Test
    public void callsThatNeedNoSceneAnswer() {
        send("pause", null);
        send("dispose", null);
        send("setSceneUnderstanding", List.of(true));
        send("startRawRecording", List.of("session.mp4"));
        send("stopRawRecording", null);
        send("exportMesh", List.of("mesh.obj"));
        // A successful void call answers a one-element list holding null. The mesh export instead
        // answers a code, a message and null details.
        List<Object> success = Collections.singletonList(null);
        assertEquals(Arrays.asList(success, success, success, success, success, Arrays.asList(
                "EXPORT_MESH_NOT_SUPPORTED", "Mesh export is not supported by the host platform", null)), replies);
    }

    @Test
    public void malformedArgumentsThrowOutOfTheHandler() {
        // The wrongly typed flag escapes as a ClassCastException rather than becoming an error
        // reply, so nothing is recorded.
        assertThrows(ClassCastException.class, () -> send("setSceneUnderstanding", List.of("yes")));
        assertTrue(replies.isEmpty());
    }
}
