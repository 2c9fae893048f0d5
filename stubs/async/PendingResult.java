// Stand-in for Guava's ListenableFuture: a future that runs listeners on their executors once it is done.
package async;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface PendingResult extends Future<Object> {
    void addListener(Runnable listener, Executor executor);
}
