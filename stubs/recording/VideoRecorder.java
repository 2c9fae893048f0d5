// Stand-in for CameraX's Recorder: its surface request, time base, encoder session and what a session is built from.
package recording;

import codec.SharedHandler;
import camera.ClockSource;
import encoding.EncoderSession;
import media.EncoderInfo;
import surface.SurfaceOrder;
import util.SerialExecutor;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public class VideoRecorder {
    public SurfaceOrder surfaceRequest;
    public ClockSource clockSource;
    public final SharedHandler encoderFactory = new SharedHandler();
    public final Executor executor;
    public final SerialExecutor serialExecutor;
    public EncoderSession encoderSession;
    public final AtomicReference<EncoderConfig> mediaSpec = new AtomicReference<>(new EncoderConfig());
    public EncoderInfo encoderInfo = new EncoderInfo();
    /** The request last configured, and whether a persistent recording asks for a new session. */
    public SurfaceOrder configuredRequest;
    public boolean reconfigure;

    public VideoRecorder(Executor executor) {
        this.executor = executor;
        serialExecutor = new SerialExecutor(executor);
        encoderSession = new EncoderSession(encoderFactory, serialExecutor, executor);
    }

    public void configureSurface(SurfaceOrder request, ClockSource clockSource, boolean setUpEncoder) {
        configuredRequest = request;
    }

    public boolean shouldReconfigure() {
        return reconfigure;
    }

    /** The media spec's current value. */
    public static Object resolveConfig(AtomicReference<EncoderConfig> mediaSpec) {
        return mediaSpec.get();
    }
}
