// Stand-in for emoji2's loader callback in doLoad: hands the outcome on, then shuts the loading pool down.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

import util.Helpers;

public class LoadCallback extends Helpers {
    private final Helpers callback;
    private final ThreadPoolExecutor pool;

    public LoadCallback(Helpers callback, ThreadPoolExecutor pool) {
        this.callback = callback;
        this.pool = pool;
    }

    @Override
    public void onLoaded(Object metadata) {
        report(() -> callback.onLoaded(metadata));
    }

    @Override
    public void onFailed(Throwable error) {
        report(() -> callback.onFailed(error));
    }

    private void report(Runnable outcome) {
        try {
            outcome.run();
        } finally {
            pool.shutdown();
        }
    }
}
