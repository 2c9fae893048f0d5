// Stand-in for CameraX's CallbackToFutureAdapter future: completed through itself by the resolver it was built for.
package deferred;

import async.PendingResult;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class DeferredFuture extends CompletableFuture<Object> implements PendingResult {
    /** Is handed the future to complete later (CallbackToFutureAdapter.Resolver). */
    public interface Resolver {
        void attachCompleter(DeferredFuture completer) throws Exception;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        whenCompleteAsync((value, error) -> listener.run(), executor);
    }
}
