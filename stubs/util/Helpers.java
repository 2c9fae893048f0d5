// Stand-in for merged helpers under one minified name: emoji2's loader callback (instance), CameraX's
// CallbackToFutureAdapter.getFuture, and FlutterFire auth's no-user and exception-to-error helpers.
package util;

import deferred.DeferredFuture;

import java.util.concurrent.ExecutionException;

public abstract class Helpers {
    public abstract void onLoaded(Object metadata);

    public abstract void onFailed(Throwable error);

    public static DeferredFuture getFuture(DeferredFuture.Resolver resolver) {
        DeferredFuture future = new DeferredFuture();
        try {
            resolver.attachCompleter(future);
        } catch (Exception e) {
            future.completeExceptionally(e);
        }
        return future;
    }

    public static Throwable noUserError() {
        return new IllegalStateException("No user currently signed in.");
    }

    /** The failure itself, out of the ExecutionException that awaiting a task wraps it in. */
    public static Throwable errorOf(Exception error) {
        return error instanceof ExecutionException && error.getCause() != null ? error.getCause() : error;
    }
}
