/*
 * Drives an ARCore session from the Android frame clock and mirrors it into a Filament view. The
 * constructor schedules the lifecycle observer for the next main-loop turn and starts the frame
 * loop. Each doFrame reposts itself first, and only when the ArCore helper holds a resumed session
 * controller does it update the session, copy the camera pose and projection into the Filament
 * camera, report the frame and report tracking-failure changes. The helper's session field is the
 * state shared by doFrame, getSession and setSessionConfiguration, and destroy stops the loop and
 * the observer before ending the session on a new thread.
 */
package ar.valsarex;

import activities.HostActivity;
import controllers.ArSessionController;
import environment.IndirectLightFactory;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import light.LightEstimator;
import loaders.SceneEnvironment;
import planes.PlaneRenderer;
import runnables.HostDestroyTask;
import sceneview.SceneView;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.lifecycle.Lifecycle;

import com.google.android.filament.Engine;
import com.google.android.filament.View;
import com.google.android.filament.Viewport;
import com.google.ar.core.Camera;
import com.google.ar.core.Frame;
import com.google.ar.core.Session;
import com.google.ar.core.TrackingFailureReason;
import com.google.ar.core.TrackingState;

import java.util.Collections;
import java.util.Set;
import java.util.stream.IntStream;

/**
 * The AR scene view: its ARCore session follows the given lifecycle, and each frame updates the
 * session, moves the Filament camera to the ARCore camera and reports the frame.
 */
public class ArSceneView extends SceneView implements Choreographer.FrameCallback {
    /**
     * Near and far clip distances passed both to ARCore's projection matrix and to Filament's
     * custom projection, so the two agree.
     */
    private static final float NEAR = 0.01f;
    private static final float FAR = 30f;

    private final Lifecycle lifecycle;
    private final ArCore arCore = new ArCore(this);
    private final PlaneRenderer planeRenderer = new PlaneRenderer();
    private final LightEstimator lightEstimator = new LightEstimator();
    private final ArSessionLifecycleObserver observer = new ArSessionLifecycleObserver(this);
    private Function2 sessionConfiguration;
    /**
     * Last reported reason, null while tracking; it starts null, so a session that tracks from its
     * first frame never reports, while one that starts lost reports its reason once.
     */
    private TrackingFailureReason trackingFailureReason;
    public boolean frontFaceWindingInverted;
    public Frame currentFrame;
    public Function2 onSessionConfigChanged;
    public Function1 onSessionFailed;
    public Function1 onTrackingFailureChanged;
    public Function2 onSessionUpdated;
    public Function1 onSessionPaused;
    public Function1 onSessionResumed;

    public ArSceneView(Context context, Lifecycle lifecycle, Engine engine, SceneEnvironment environment,
            IndirectLightFactory indirectLight) {
        super(context, engine, environment, indirectLight);
        this.lifecycle = lifecycle;
        // Observed from the next main-loop turn, once the caller has set the session callbacks.
        new Handler(Looper.getMainLooper()).post(() -> lifecycle.addObserver(observer));
        nextFrame();
    }

    /** A millisecond on: the next vsync on a device; a clock step where vsync comes at once (Robolectric). */
    private void nextFrame() {
        Choreographer.getInstance().postFrameCallbackDelayed(this, 1);
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Checked before reposting, so a destroyed lifecycle ends the self-reposting loop for
        // good; frames keep being scheduled while the session is missing or paused, so work picks
        // up as soon as the session resumes.
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        nextFrame();
        ArSessionController controller = arCore.session;
        if (controller == null || !controller.isResumed) {
            return;
        }
        // Before layout the width is zero, and the display geometry is left as it was.
        if (getWidth() > 0) {
            controller.session.setDisplayGeometry(0, getWidth(), getHeight());
        }
        Frame frame = controller.update();
        currentFrame = frame;
        Camera camera = frame.getCamera();
        // ARCore writes the camera pose as a 4x4 column-major matrix, which becomes the Filament
        // camera's model matrix.
        float[] model = new float[16];
        camera.getPose().toMatrix(model, 0);
        float[] projection = new float[16];
        camera.getProjectionMatrix(projection, 0, NEAR, FAR);
        View view = getView();
        view.getCamera().setModelMatrix(model);
        // Filament takes the projection as doubles, so the 16 floats are widened one by one.
        view.getCamera().setCustomProjection(
                IntStream.range(0, 16).mapToDouble(i -> projection[i]).toArray(), NEAR, FAR);
        view.setViewport(new Viewport(0, 0, getWidth(), getHeight()));
        if (onSessionUpdated != null) {
            onSessionUpdated.invoke(controller.session, frame);
        }
        // Reasons are enum values, so the reference comparison below detects a change; for
        // example, losing tracking for insufficient light fires once with INSUFFICIENT_LIGHT, and
        // once more with null when tracking returns.
        TrackingFailureReason reason = camera.getTrackingState() == TrackingState.TRACKING
                ? null : camera.getTrackingFailureReason();
        if (reason != trackingFailureReason) {
            trackingFailureReason = reason;
            if (onTrackingFailureChanged != null) {
                onTrackingFailureChanged.invoke(reason);
            }
        }
    }

    /** Stops the frames and the lifecycle observer, and ends the session off the main thread as a destroyed lifecycle does. */
    public void destroy() {
        // The frame callback and observer are removed first, so no later frame or lifecycle event
        // reaches the session while HostDestroyTask ends it through the ArCore helper.
        Choreographer.getInstance().removeFrameCallback(this);
        lifecycle.removeObserver(observer);
        new Thread(new HostDestroyTask(this, 7)).start();
    }

    public ArCore getArCore() {
        return arCore;
    }

    public HostActivity getActivity() {
        Context context = getContext();
        // Unwraps ContextWrapper layers until it reaches a HostActivity, and gives null if the
        // chain ends without one.
        while (context instanceof ContextWrapper && !(context instanceof HostActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof HostActivity ? (HostActivity) context : null;
    }

    public Set<Session.Feature> getSessionFeatures() {
        return Collections.emptySet();
    }

    public Session getSession() {
        ArSessionController controller = arCore.session;
        return controller == null ? null : controller.session;
    }

    public Function2 getSessionConfiguration() {
        return sessionConfiguration;
    }

    /** Applied at creation; an existing session is configured again. */
    public void setSessionConfiguration(Function2 sessionConfiguration) {
        this.sessionConfiguration = sessionConfiguration;
        ArSessionController controller = arCore.session;
        if (controller != null) {
            controller.configure(new SessionConfigUpdater(this, controller.session));
        }
    }

    public void setFrontFaceWindingInverted(boolean inverted) {
        frontFaceWindingInverted = inverted;
    }

    public PlaneRenderer getPlaneRenderer() {
        return planeRenderer;
    }

    public LightEstimator getLightEstimator() {
        return lightEstimator;
    }

    public void setOnSessionFailed(Function1 onSessionFailed) {
        this.onSessionFailed = onSessionFailed;
    }

    public void setOnTrackingFailureChanged(Function1 onTrackingFailureChanged) {
        this.onTrackingFailureChanged = onTrackingFailureChanged;
    }

    public void setOnSessionUpdated(Function2 onSessionUpdated) {
        this.onSessionUpdated = onSessionUpdated;
    }

    public void setOnSessionPaused(Function1 onSessionPaused) {
        this.onSessionPaused = onSessionPaused;
    }

    public void setOnSessionResumed(Function1 onSessionResumed) {
        this.onSessionResumed = onSessionResumed;
    }
}
