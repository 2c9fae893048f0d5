// Stand-in for CameraX's video encoder session. Its state is unboxed, ordinal + 1: NOT_INITIALIZED 1,
// INITIALIZING 2, PENDING_RELEASE 3, READY 4, RELEASED 5. Its executor is the recorder's serial executor.
package encoding;

import codec.SharedHandler;
import deferred.DeferredFuture;
import util.SerialExecutor;

import java.util.concurrent.Executor;

public class EncoderSession {
    public int state = 1;
    public Object surfaceRequest;
    public DeferredFuture readyFuture;
    public DeferredFuture releaseFuture;
    public final Executor executor;

    public EncoderSession(SharedHandler encoderFactory, SerialExecutor executor, Executor recorderExecutor) {
        this.executor = executor;
    }
}
