// Stand-in for CameraX's Futures: callbacks on a future's outcome, and a future that cancelling does not pass on.
package futures;

import async.PendingResult;
import deferred.DeferredFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureUtils {
    /** Hears a future's outcome (CameraX FutureCallback). */
    public interface Callback {
        void onSuccess(Object result);

        void onFailure(Throwable error);
    }

    private FutureUtils() {
    }

    public static void addCallback(PendingResult future, Callback callback, Executor executor) {
        future.addListener(() -> {
            Object result;
            try {
                result = future.get();
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
                return;
            } catch (Exception e) {
                callback.onFailure(e);
                return;
            }
            callback.onSuccess(result);
        }, executor);
    }

    public static PendingResult propagate(DeferredFuture source) {
        DeferredFuture result = new DeferredFuture();
        source.whenComplete((value, error) -> {
            if (error == null) {
                result.complete(value);
            } else {
                result.completeExceptionally(error);
            }
        });
        return result;
    }
}
