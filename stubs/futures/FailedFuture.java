// Stand-in for CameraX's immediate failed future.
package futures;

import deferred.DeferredFuture;

public class FailedFuture extends DeferredFuture {
    public FailedFuture(Throwable cause, int kind) {
        completeExceptionally(cause);
    }
}
