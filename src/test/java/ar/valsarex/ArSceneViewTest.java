/*
 * Tests that MainActivity's AR platform view follows the activity lifecycle, applies its session
 * configuration, asks for camera permission, reports session failures as toasts, and sends
 * per-frame events to Dart. Each test calls open, which sets up permission and the ARCore package
 * as asked, builds the activity, registers handlers for the view's Dart-bound channels, opens the
 * view and runs the main looper. Tests then set the session camera's pose or tracking state
 * directly, advance the looper with frame, and check the decoded event arguments collected in
 * frames and reasons.
 */
package ar.valsarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import app.MainActivity;
import app.arcore.ArView;
import app.arcore.SessionConfigurer;
import app.bridge.AddBoxNodeMessage;
import app.bridge.ArColor;
import app.bridge.ArFlutterException;
import app.bridge.ArMessageCodec;
import app.bridge.CodeEnum;
import app.bridge.Joint;
import app.bridge.Quaternion;
import app.bridge.Vector3;

import channels.MessageChannel;

import com.google.ar.core.Config;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingFailureReason;
import com.google.ar.core.TrackingState;
import com.google.ar.core.exceptions.UnavailableApkTooOldException;
import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;
import com.google.ar.core.exceptions.UnavailableSdkTooOldException;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArSceneViewTest {
    /**
     * Channel-name prefix for events sent toward Dart; the event name is appended, as in EVENTS +
     * "onFrame".
     */
    private static final String EVENTS = "dev.flutter.pigeon.mobile.ArFlutterApi.";
    /**
     * First argument of each onFrame message, in arrival order. JUnit builds a new test instance
     * for every test method, so these lists start empty in each test.
     */
    private final List<Object> frames = new ArrayList<>();
    /**
     * First argument of each onFailureReasonChanged message, in arrival order.
     */
    private final List<Object> reasons = new ArrayList<>();
    /**
     * Kept so tests can drive the activity through pause, resume, stop and destroy after open.
     */
    private ActivityController<MainActivity> controller;
    private ArView view;

    /** Starts the app and opens the AR view as Dart would, listening to its events. */
    private ArSceneView open(boolean permission, boolean arcore) {
        // Granting the camera permission before setup lets the view create its session without
        // asking; cameraPermissionIsAskedForThenSettingsOpened passes false to exercise the
        // request path.
        if (permission) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // Installing a package named com.google.ar.core makes ARCore look present;
        // failedSessionShowsItsToast passes false, and then no session exists and "Please install
        // ARCore" is shown.
        if (arcore) {
            PackageInfo info = new PackageInfo();
            info.packageName = "com.google.ar.core";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        // setup runs create, start and resume, so the activity is already resumed when the view
        // opens.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Handlers are set before the view opens so no event is missed; each message decodes to a
        // list whose element 0 is the event's argument.
        activity.engine.messenger.setMessageHandler(EVENTS + "onFrame", (bytes, reply) ->
                frames.add(((List<?>) ArMessageCodec.get().decodeMessage(bytes)).get(0)));
        activity.engine.messenger.setMessageHandler(EVENTS + "onFailureReasonChanged", (bytes, reply) ->
                reasons.add(((List<?>) ArMessageCodec.get().decodeMessage(bytes)).get(0)));
        // Opens the view through the same registry path Dart uses, with view id 0 and no creation
        // arguments.
        view = (ArView) activity.engine.platformViewRegistry.open(MainActivity.AR_VIEW_TYPE, 0, null,
                new FrameLayout(activity));
        // Runs the work posted on the main looper while opening, so the session exists and is
        // resumed before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return view.sceneView;
    }

    /**
     * Advances the main looper's clock by 20 ms and runs whatever falls due; tests call this to
     * let the view handle a frame and send its events.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void sessionFollowsTheActivityAndSendsFrames() throws Throwable {
        ArSceneView scene = open(true, true);
        Session session = scene.getSession();
        assertTrue(session.isResumed());
        Config config = session.getConfig();
        assertEquals(Config.UpdateMode.LATEST_CAMERA_IMAGE, config.getUpdateMode());
        assertEquals(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL, config.getPlaneFindingMode());
        assertEquals(Config.DepthMode.DISABLED, config.getDepthMode());
        assertEquals(Config.LightEstimationMode.DISABLED, config.getLightEstimationMode());

        // Translation (1, 2, 3) and rotation quaternion (0, 0.6, 0, 0.8), which has unit length
        // since 0.36 + 0.64 = 1.
        session.camera.setPose(new Pose(new float[] {1, 2, 3}, new float[] {0, 0.6f, 0, 0.8f}));
        frame();
        // The last frame's Joint carries the frame timestamp in angle, the pose translation in
        // position (y = 2) and the quaternion in rotation (y = 0.6).
        Joint joint = (Joint) frames.get(frames.size() - 1);
        assertEquals(scene.currentFrame.getTimestamp(), joint.angle, 0);
        assertTrue(joint.enabled);
        assertEquals(2, joint.position.y, 1e-6);
        assertEquals(0.6, joint.rotation.y, 1e-6);
        float[] model = new float[16];
        scene.getView().getCamera().getModelMatrix(model);
        // In the column-major 4x4 model matrix, element 14 is the z translation, so it matches the
        // pose's z of 3.
        assertEquals(3, model[14], 1e-6);

        controller.pause();
        assertTrue(view.paused);
        // While paused the call returns without error; after resume the same call must throw
        // ArFlutterException.
        view.changeTransform("none", joint.position, joint.rotation, joint.position);
        controller.resume();
        assertFalse(view.paused);
        assertThrows(ArFlutterException.class,
                () -> view.changeTransform("none", joint.position, joint.rotation, joint.position));

        controller.pause().stop().destroy();
        // Polls for up to 100 × 10 ms = 1 s, since releasing the session can finish after destroy
        // returns.
        for (int i = 0; i < 100 && scene.getSession() != null; i++) {
            Thread.sleep(10);
        }
        assertNull(scene.getSession());
    }

    @Test
    public void disposingTheViewEndsItsSessionEngineAndHostCalls() throws Throwable {
        ArSceneView scene = open(true, true);
        Session session = scene.getSession();
        Vector3 origin = new Vector3(0, 0, 0);
        view.addBoxNode(new AddBoxNodeMessage("a", 1, 1, 1, new ArColor(0, 0, 0, 255), origin,
                new Quaternion(0, 0, 0, 1), origin), true);
        view.dispose();
        for (int i = 0; i < 100 && session.isResumed(); i++) {
            Thread.sleep(10);
        }
        assertFalse(session.isResumed());
        assertTrue(scene.getEngine().getRenderableManager().renderables.isEmpty());
        // A pause and resume after dispose must not create a new session.
        controller.pause().resume();
        assertNull(scene.getSession());
        List<Object> replies = new ArrayList<>();
        // Calling the host pause method after dispose must still answer, with one null reply.
        new MessageChannel(controller.get().engine.messenger, "dev.flutter.pigeon.mobile.ArHostApi.pause",
                ArMessageCodec.get(), null).send(null, replies::add);
        assertEquals(Collections.singletonList(null), replies);
    }

    @Test
    public void configurationChangesRunTheUpdateFunction() {
        ArSceneView scene = open(true, true);
        Session session = scene.getSession();
        // With depth reported as supported, SessionConfigurer switches the depth mode to
        // AUTOMATIC, as asserted next.
        session.depthSupported = true;
        List<Object> changed = new ArrayList<>();
        // Records each configuration passed to the change callback; exactly one is expected, the
        // session's current one.
        scene.onSessionConfigChanged = (s, c) -> changed.add(c);
        scene.setSessionConfiguration(SessionConfigurer.INSTANCE);
        assertEquals(Config.DepthMode.AUTOMATIC, session.getConfig().getDepthMode());
        assertEquals(List.of(session.getConfig()), changed);
        // Applying the autofocus configurator keeps the earlier depth and plane-finding modes, so
        // configurations build on the current one rather than starting over.
        scene.getArCore().session.configure(FocusModeConfigurator.autoFocus);
        assertEquals(Config.FocusMode.AUTO, session.getConfig().getFocusMode());
        assertEquals(Config.DepthMode.AUTOMATIC, session.getConfig().getDepthMode());
        assertEquals(Config.PlaneFindingMode.HORIZONTAL_AND_VERTICAL, session.getConfig().getPlaneFindingMode());
        assertFalse(scene.frontFaceWindingInverted);
        // Recreating the session with the FRONT_CAMERA feature turns frontFaceWindingInverted on,
        // where the default back-camera session left it off.
        scene.getArCore().features = EnumSet.of(Session.Feature.FRONT_CAMERA);
        scene.getArCore().createSession(controller.get());
        assertTrue(scene.frontFaceWindingInverted);
    }

    @Test
    public void cameraPermissionIsAskedForThenSettingsOpened() {
        ArSceneView scene = open(false, true);
        ShadowActivity activity = shadowOf(controller.get());
        ShadowActivity.PermissionsRequest request = activity.getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // A denied result leads the activity to open the app's settings screen for a result.
        controller.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = activity.getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Even a canceled result from settings makes the view check again; the permission is now
        // granted, so a session is created.
        activity.receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertNotNull(scene.getSession());
    }

    @Test
    public void failedSessionShowsItsToast() {
        ArSceneView scene = open(true, false);
        assertNull(scene.getSession());
        assertEquals("Please install ARCore", ShadowToast.getTextOfLatestToast());
        // Each failure maps to its own message; any other exception, here IllegalStateException,
        // gets the generic one.
        Object[][] cases = {{new UnavailableApkTooOldException(), "Please update ARCore"},
                {new UnavailableSdkTooOldException(), "Please update this app"},
                {new UnavailableDeviceNotCompatibleException(), "This device does not support AR"},
                {new IllegalStateException(), "Failed to create AR session"}};
        for (Object[] c : cases) {
            scene.onSessionFailed.invoke(c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void trackingFailureChangesReachDart() {
        Session session = open(true, true).getSession();
        // Tracking paused with a failure reason; the loop sends INSUFFICIENT_LIGHT,
        // CAMERA_UNAVAILABLE and NONE in turn.
        session.camera.setTrackingState(TrackingState.PAUSED);
        for (TrackingFailureReason reason : new TrackingFailureReason[] {TrackingFailureReason.INSUFFICIENT_LIGHT,
                TrackingFailureReason.CAMERA_UNAVAILABLE, TrackingFailureReason.NONE}) {
            session.camera.setTrackingFailureReason(reason);
            frame();
        }
        session.camera.setTrackingState(TrackingState.TRACKING);
        frame();
        session.camera.setTrackingState(TrackingState.PAUSED);
        frame();
        // Adding a plane before tracking resumes distinguishes the last step from the earlier
        // tracking step with no trackables.
        session.trackables.add(new Plane(Pose.IDENTITY, 1, 1));
        session.camera.setTrackingState(TrackingState.TRACKING);
        frame();
        // In step order: INSUFFICIENT_LIGHT as is, CAMERA_UNAVAILABLE as UNKNOWN, NONE, tracking
        // without planes as SEARCHING_SURFACES, paused with reason NONE as NONE, and tracking with
        // a plane as NONE.
        assertEquals(List.of(CodeEnum.INSUFFICIENT_LIGHT, CodeEnum.UNKNOWN, CodeEnum.NONE,
                CodeEnum.SEARCHING_SURFACES, CodeEnum.NONE, CodeEnum.NONE), reasons);
    }
}
