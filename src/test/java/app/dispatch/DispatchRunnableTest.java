/*
 * Exercises DispatchRunnable, one runnable that takes an owner, an argument, a payload and a kind
 * number, and runs the job that kind selects. The jobs span work scheduling, offline map regions,
 * observers, key events, transitions, surfaces, audio, encoders, the emoji font, camera provider
 * announcements and Firebase setup. Calls implements the callback interfaces these jobs report to
 * and appends each value it receives to one list, so a test can assert the whole order of
 * callbacks at once. run builds and runs a job on the calling thread, and done gives an already
 * completed future.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import account.AppUser;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import androidx.lifecycle.MutableLiveData;
import app.AppInstance;
import audio.*;
import auth.*;
import bridge.*;
import camera.*;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.auth.FirebaseAuth;
import common.*;
import deferred.DeferredFuture;
import emoji.FontLoader;
import encoder.*;
import encoding.*;
import firebasecore.AppMessage;
import futures.FailedFuture;
import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicBoolean;
import media.StateValue;
import messaging.Messenger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.maplibre.android.net.ConnectivityReceiver;
import org.maplibre.android.offline.OfflineManager;
import org.maplibre.android.offline.OfflineRegion;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import pigeon.InstanceRegistry;
import pigeon.ResultCallback;
import plugins.PluginHost;
import provider.CameraProviderHandle;
import recording.SurfaceRequestHandler;
import recording.VideoRecorder;
import state.ToggleState;
import streams.StreamCallback;
import surface.SurfaceOrder;
import toolkit.TransitionHandler;
import toolkit.ViewTransition;
import util.Helpers;
import util.SerialExecutor;

@RunWith(RobolectricTestRunner.class)
public class DispatchRunnableTest {
    /**
     * Runs each task on the calling thread, so observer and callback work finishes before run
     * returns.
     */
    private static final Executor DIRECT = Runnable::run;

    /**
     * Records every callback value in arrival order. onExecuted instead records the task name and
     * the reschedule flag as name=flag.
     */
    static class Calls extends Helpers implements OfflineManager.CreateOfflineRegionCallback,
            OfflineManager.FileSourceCallback, OfflineManager.ListOfflineRegionsCallback,
            OfflineManager.MergeOfflineRegionsCallback, OfflineRegion.OfflineRegionDeleteCallback,
            OfflineRegion.OfflineRegionUpdateMetadataCallback, ExecutionListener, ChangeObserver, EncoderCallback,
            ResultCallback, AuthReply, StreamCallback, AudioCallback {
        final List<Object> calls = new ArrayList<>();
        public void onCreate(OfflineRegion region) { calls.add(region); }
        public void onError(String error) { calls.add(error); }
        public void onList(OfflineRegion[] regions) { calls.add(regions); }
        public void onMerge(OfflineRegion[] regions) { calls.add(regions); }
        public void onUpdate(byte[] metadata) { calls.add(metadata); }
        public void onExecuted(TaskId id, boolean reschedule) { calls.add(id.name + "=" + reschedule); }
        public void onNewData(Object value) { calls.add(value); }
        public void onError(EncodeError error) { calls.add(error); }
        public void success(Object result) { calls.add(result); }
        public void error(Throwable error) { calls.add(error); }
        public void onLoaded(Object metadata) { calls.add(metadata); }
        public void onFailed(Throwable error) { calls.add(error); }
    }

    private static void run(Object owner, Object argument, Object payload, int kind) {
        new DispatchRunnable(owner, argument, payload, kind).run();
    }

    private static DeferredFuture done(Object value) {
        DeferredFuture future = new DeferredFuture();
        future.complete(value);
        return future;
    }

    @Test
    public void workAndOfflineJobs() {
        TaskProcessor processor = new TaskProcessor();
        Calls c = new Calls();
        processor.listeners.add(c);
        TaskRunner runner = new TaskRunner("a");
        TaskRunner newer = new TaskRunner("b");
        processor.runners.putAll(Map.of("a", runner, "b", newer));
        // A false result reports reschedule false and removes runner a from the map.
        run(processor, done(false), runner, 0);
        // A failed future reports reschedule true. This job runs with a different b instance, and
        // the map keeps the newer one.
        run(processor, new FailedFuture(new RuntimeException(), 1), new TaskRunner("b"), 0);
        assertNull(processor.findRunner("a"));
        assertSame(newer, processor.findRunner("b"));

        var app = RuntimeEnvironment.getApplication();
        OfflineManager manager = new OfflineManager(app);
        OfflineRegion region = new OfflineRegion(manager.fileSource);
        OfflineRegion[] regions = {region};
        // Each row is callback, value, kind. The row with a null callback shows that such a job
        // reports nothing yet still completes.
        Object[][] jobs = {{c, "e1", 1}, {c, region, 2}, {c, "e3", 3}, {null, "e3b", 3}, {c, regions, 4},
                {c, "e5", 5}, {c, "e6", 6}, {c, regions, 7}, {c, "e8", 8}};
        region.isDeleted = true;
        for (Object[] job : jobs) {
            manager.fileSource.active = true;
            // Only kind 8 runs on the region; the others run on the manager.
            run((int) job[2] == 8 ? region : manager, job[0], job[1], (int) job[2]);
            // Every job leaves the file source inactive, whatever its kind.
            assertFalse(manager.fileSource.active);
        }
        // After the loop the region is no longer marked deleted, and the connectivity receiver is
        // not active.
        assertFalse(region.isDeleted || ConnectivityReceiver.instance(app).active);
        byte[] metadata = {7};
        run(region, metadata, c, 9);
        assertSame(metadata, region.metadata);
        // e3b is absent because its row had no callback.
        assertEquals(Arrays.asList("a=false", "b=true", "e1", region, "e3", regions, "e5", "e6", regions, "e8",
                metadata), c.calls);
    }

    @Test
    public void smallJobs() {
        Calls c = new Calls();
        MutableLiveData liveData = new MutableLiveData();
        CallbackDispatch observable = new CallbackDispatch(0, liveData, null, false);
        StateObserver first = new StateObserver(c, DIRECT);
        StateObserver second = new StateObserver(c, DIRECT);
        run(observable, null, first, 10);
        // The argument is the observer to remove and the payload is the one to add, so second
        // replaces first.
        run(observable, first, second, 10);
        assertEquals(List.of(second), liveData.observers);

        KeyResponder responder = new KeyResponder();
        run(responder, new KeyPress(11, 22), new KeyEvent(5, 1234, KeyEvent.ACTION_UP, 29, 0), 11);
        // The sent record holds the two KeyPress numbers and the event time 1234, not the down
        // time 5.
        assertArrayEquals(new long[] {0, 11, 22, 1234}, responder.sent.get(0));

        StringBuilder ran = new StringBuilder();
        SessionState session = new SessionState();
        session.active = true;
        // An active session runs the first runnable, giving a. A fresh ToggleState runs the
        // second, giving d.
        run(session, (Runnable) () -> ran.append("a"), (Runnable) () -> ran.append("b"), 12);
        run(new ToggleState(), (Runnable) () -> ran.append("c"), (Runnable) () -> ran.append("d"), 15);
        EntryReceiver receiver = new EntryReceiver();
        run(new EntryHandler(), receiver, Map.entry("k", "v"), 13);
        assertEquals(Map.of("k", "v"), receiver.entries);

        TransitionHandler handler = new TransitionHandler();
        ViewTransition transition = new ViewTransition(handler);
        var app = RuntimeEnvironment.getApplication();
        View view = new View(app);
        run(new FrameLayout(app) {
            @Override
            public void endViewTransition(View ended) {
                // The transition must still be in the handler's effects when endViewTransition is
                // called. It is removed only afterwards, which the final empty check confirms.
                ran.append(ended == view && handler.effects.contains(transition) ? "e" : "?");
            }
        }, view, transition, 16);
        assertTrue(ran.toString().equals("ade") && handler.effects.isEmpty());

        AtomicBoolean cancelled = new AtomicBoolean();
        SurfaceUpdateImpl update = new SurfaceUpdateImpl();
        SurfaceListener listener = new SurfaceListener();
        update.config.surfaces.add(listener);
        update.listeners.add(listener);
        // Kind 19 sets the cancel flag and removes the listener from both the configured surfaces
        // and the listener list.
        run(cancelled, update, listener, 19);
        assertTrue(cancelled.get() && update.config.surfaces.isEmpty() && update.listeners.isEmpty());

        AudioStream stream = new AudioStream();
        SerialExecutor serial = new SerialExecutor(DIRECT);
        run(new AudioPipeline(stream), c, serial, 24);
        assertTrue(stream.callback == c && stream.executor == serial);

        RuntimeException cause = new RuntimeException();
        // This constructor takes a callback, a number, a message and a cause. It reports an
        // EncodeError that carries both the message and the cause.
        new DispatchRunnable(c, 1, "lost", cause).run();
        EncodeError error = (EncodeError) c.calls.get(0);
        assertTrue(error.getMessage().equals("lost") && error.getCause() == cause);

        ObservableState input = new ObservableState();
        input.state = StateValue.ACTIVE;
        // Registering the observer also delivers the current state ACTIVE to it at once, so calls
        // ends with that value.
        run(input, c, DIRECT, 29);
        assertEquals(Map.of(c, DIRECT), input.observers);
        assertEquals(List.of(error, StateValue.ACTIVE), c.calls);
    }

    @Test
    public void emojiFontLoadsOrFailsAndThePoolIsShutDown() throws Exception {
        var app = RuntimeEnvironment.getApplication();
        Calls c = new Calls();
        // The first pass finds no font provider and reports a RuntimeException. The provider is
        // then registered for the load intent, so the second pass reports its authority.
        for (int i = 0; i < 2; i++) {
            ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            run(new FontLoader(app), c, pool, 14);
            // The job shuts its pool down in both outcomes; otherwise this wait would time out and
            // return false.
            assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
            ResolveInfo provider = new ResolveInfo();
            provider.providerInfo = new ProviderInfo();
            provider.providerInfo.authority = "fonts.emoji";
            shadowOf(app.getPackageManager())
                    .addResolveInfoForIntent(new Intent("androidx.content.action.LOAD_EMOJI_FONT"), provider);
        }
        assertTrue(c.calls.get(0) instanceof RuntimeException);
        assertEquals("fonts.emoji", c.calls.get(1));
    }

    @Test
    public void recorderAudioAndEncoderJobs() {
        VideoRecorder recorder = new VideoRecorder(DIRECT);
        SurfaceOrder earlier = new SurfaceOrder();
        SurfaceOrder request = new SurfaceOrder();
        recorder.surfaceRequest = earlier;
        // A new request services the earlier one with no surface, and the new request becomes the
        // configured one.
        run(recorder, request, ClockSource.UPTIME, 17);
        assertTrue(earlier.isServiced() && earlier.surface == null && recorder.configuredRequest == request);

        SurfaceRequestHandler setup = new SurfaceRequestHandler(recorder);
        EncoderSession old = recorder.encoderSession;
        // The first setup makes a new encoder session in state 4. The session holds the request
        // and is set as the request's surface.
        run(setup, request, ClockSource.UPTIME, 18);
        EncoderSession session = recorder.encoderSession;
        assertTrue(session != old && session.surfaceRequest == request && request.surface == session
                && session.state == 4);
        // Running again with the request the session already holds, here and after swapping in
        // another request, keeps the same session and leaves that request unserviced.
        run(setup, request, ClockSource.UPTIME, 18);
        SurfaceOrder same = new SurfaceOrder();
        session.surfaceRequest = same;
        run(setup, same, ClockSource.UPTIME, 18);
        assertTrue(recorder.encoderSession == session && !same.isServiced());
        session.state = 0;
        // With the session in state 0, the same call throws.
        assertThrows(IllegalStateException.class, () -> run(setup, same, ClockSource.UPTIME, 18));

        AudioSource source = new AudioSource();
        Calls c = new Calls();
        run(source, DIRECT, c, 23);
        assertTrue(source.callbackExecutor == DIRECT && source.callback == c);
        source.state = 2;
        // In state 2 the source refuses a new callback with an AssertionError.
        assertThrows(AssertionError.class, () -> run(source, DIRECT, c, 23));

        // From states 6, 7, 8: codec calls, what onStopped saw, end state.
        String[] outcomes = {"[flush] [flush] 3", "[stop] [stop] 9", "[reset] [] 1"};
        for (int i = 0; i < 3; i++) {
            CodecEncoder encoder = new CodecEncoder();
            encoder.state = 6 + i;
            encoder.input = new SurfaceInput() { };
            // Only the encoder that starts in state 7 has its surface detached.
            encoder.surfaceDetached = i == 1;
            StringBuilder seen = new StringBuilder();
            // The runnable records the codec calls at the moment it runs, which for state 8 is
            // before the reset.
            run(encoder, List.of(), (Runnable) () -> seen.append(encoder.codec.calls), 28);
            assertEquals(outcomes[i], encoder.codec.calls + " " + seen + " " + encoder.state);
        }
    }

    @Test
    public void cameraProviderIsRegisteredAnnouncedAndAnswered() {
        Messenger messenger = new Messenger();
        List<Object> announced = new ArrayList<>();
        messenger.setMessageHandler("dev.flutter.pigeon.ProcessCameraProviderFlutterApi.create",
                (bytes, reply) -> announced.add(new StandardMessageCodec().decodeMessage(bytes)));
        ApiBinding binding = new ApiBinding(new InstanceRegistry(), messenger);
        DeferredFuture provider = done(new CameraProviderHandle());
        Calls c = new Calls();
        // Two runs with the same provider announce it once, under identifier 0, and answer 0 both
        // times.
        run(binding, provider, c, 20);
        run(binding, provider, c, 20);
        RuntimeException broken = new RuntimeException();
        // A failed future answers the callback with a throwable that wraps the original failure.
        run(binding, new FailedFuture(broken, 1), c, 20);
        assertEquals(List.of(List.of(0L)), announced);
        assertEquals(List.of(0L, 0L), c.calls.subList(0, 2));
        assertSame(broken, ((Throwable) c.calls.get(2)).getCause());
    }

    @Test
    public void firebaseJobsAnswerOrFail() throws Exception {
        AppInstance app = new AppInstance("app", Map.of("apiKey", "key"));
        app.collectionEnabled = true;
        FirebaseAuth.getInstance(app).currentUser = new AppUser("app", "token");
        new AppInstance("nobody", Map.of());
        Calls c = new Calls();
        run(new AuthAppRef("app"), c, false, 21);
        // With no signed-in user for the app, the token request fails with IllegalStateException.
        run(new AuthAppRef("nobody"), c, true, 21);
        assertEquals(Map.of("token", "token"), c.calls.get(0));
        assertTrue(c.calls.get(1) instanceof IllegalStateException);

        PluginHost plugin = new PluginHost();
        plugin.constants.put("k", 1);
        TaskCompletionSource constants = new TaskCompletionSource();
        // The plugin's constants are answered with the app name added.
        run(plugin, constants, app, 25);
        assertEquals(Map.of("k", 1, "appName", "app"), constants.getTask().get());

        FlutterFirebasePluginRegistry.registerPlugin("x", plugin);
        TaskCompletionSource init = new TaskCompletionSource();
        // Initialising the app gathers its name, its API key, its data-collection flag, and
        // registered plugin x's constants under the key x.
        run(null, app, init, 22);
        AppMessage message = (AppMessage) init.getTask().get();
        assertTrue(message.name.equals("app") && message.options.apiKey.equals("key") && message.dataCollectionEnabled);
        assertEquals(Map.of("x", Map.of("k", 1, "appName", "app")), message.pluginConstants);
        TaskCompletionSource nameless = new TaskCompletionSource();
        // An app with no name fails initialisation with IllegalStateException.
        run(null, new AppInstance(null, Map.of()), nameless, 22);
        assertTrue(nameless.getTask().handle((v, e) -> e).get() instanceof IllegalStateException);

        TaskCompletionSource autoInit = new TaskCompletionSource();
        run(null, Map.of("enabled", true), autoInit, 26);
        assertEquals(Map.of("isAutoInitEnabled", true), autoInit.getTask().get());
        TaskCompletionSource missing = new TaskCompletionSource();
        // Without the enabled entry, the auto-init job fails with NullPointerException.
        run(null, Map.of(), missing, 26);
        assertTrue(missing.getTask().handle((v, e) -> e).get() instanceof NullPointerException);
    }
}
