// Stand-in for emoji2's font request metadata loader: on its executor, loads from the font provider (a device
// service: the stand-in hands on the provider's authority) and reports to the callback.
package emoji;

import java.util.concurrent.Executor;

import util.Helpers;

public class FontMetadataLoader implements FontConfig.Loader {
    public final Object lock = new Object();
    public Executor executor;
    private final String authority;

    public FontMetadataLoader(String authority) {
        this.authority = authority;
    }

    @Override
    public void load(Helpers callback) {
        Executor loadExecutor;
        synchronized (lock) {
            loadExecutor = executor;
        }
        loadExecutor.execute(() -> callback.onLoaded(authority));
    }
}
