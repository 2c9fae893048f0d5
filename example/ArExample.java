/*
 * Runs the host side of the app under Robolectric in the way Dart would drive it. It builds
 * MainActivity, fixes frames at 16 ms, grants the camera, puts print handlers on the two
 * ArFlutterApi event channels and opens the AR platform view. It then asks the availability
 * channel twice: once before installing the ARCore package, and once after installing it and
 * taking the activity through pause and resume. Finally it sends the ArHostApi calls in order, and
 * every reply goes through print, which reads the reply's list shape.
 */
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.view.View;

import app.MainActivity;
import app.bridge.ArMessageCodec;

import channels.MessageChannel;

import io.flutter.plugin.common.MethodChannel;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** The host's part of the app under Robolectric: starts the activity, opens the AR view, calls as Dart would. */
@RunWith(RobolectricTestRunner.class)
public class ArExample {
    private MainActivity activity;

    @Test
    public void run() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Frames at 60 Hz: the AR view asks for the next frame from each frame.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        System.out.println("activity started: " + activity.getLifecycle().getCurrentState());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        for (String event : new String[] {"onFrame", "onFailureReasonChanged"}) {
            // Each event gets its own channel, named by the shared prefix plus the event name, and
            // the empty-list reply acknowledges each message.
            new MessageChannel(activity.engine.messenger, "dev.flutter.pigeon.mobile.ArFlutterApi." + event,
                    ArMessageCodec.get(), null).setMessageHandler((message, reply) -> {
                        System.out.println("event " + event + ": " + message);
                        reply.reply(Collections.emptyList());
                    });
        }
        // Opened with id 0, no arguments and the activity's content view as parent; getView
        // returns what the registered factory built.
        View view = activity.engine.platformViewRegistry.open(MainActivity.AR_VIEW_TYPE, 0, null,
                activity.findViewById(android.R.id.content)).getView();
        System.out.println("AR view opened: " + view.getClass().getName() + ", attached to the window: "
                + view.isAttachedToWindow());

        System.out.println("-- without the ARCore package");
        availability();
        PackageInfo arCore = new PackageInfo();
        arCore.packageName = "com.google.ar.core";
        shadowOf(activity.getPackageManager()).installPackage(arCore);
        controller.pause().resume(); // back from installing ARCore: the AR session starts
        System.out.println("-- with the ARCore package");
        availability();
        call("startArSession");

        System.out.println("-- AR view host calls");
        host("pause", null);
        host("setSceneUnderstanding", List.of(true));
        host("startRawRecording", List.of("session.mp4"));
        host("stopRawRecording", null);
        host("exportMesh", List.of("mesh.obj"));
        host("dispose", null);
        // Advances the clock so queued replies and frames run before the method returns.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private void availability() {
        call("checkArApkAvailability");
        call("checkIfARServicesInstalled");
        // 200 ms of main-loop time lets the answers to both calls arrive before the next step.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private void call(String method) {
        new MethodChannel(activity.engine.messenger, MainActivity.AVAILABILITY_CHANNEL)
                .invokeMethod(method, null, reply -> print(method, reply));
    }

    private void host(String method, Object arguments) {
        new MessageChannel(activity.engine.messenger, "dev.flutter.pigeon.mobile.ArHostApi." + method,
                ArMessageCodec.get(), null).send(arguments, reply -> print(method, reply));
    }

    private static void print(String method, Object reply) {
        // A null reply prints as not implemented, one element as a success and anything else, such
        // as [code, message, details], as an error; for example [NULL_SESSION, AR session is null,
        // null] prints as an error.
        List<?> answer = (List<?>) reply;
        System.out.println(method + " -> " + (answer == null ? "not implemented"
                : answer.size() == 1 ? "success: " + answer.get(0) : "error: " + answer));
    }
}
