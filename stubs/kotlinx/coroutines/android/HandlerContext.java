// Stand-in for kotlinx.coroutines' dispatcher on an Android Handler: holds the handler.
package kotlinx.coroutines.android;

import android.os.Handler;

public final class HandlerContext {
    public final Handler handler;

    public HandlerContext(Handler handler) {
        this.handler = handler;
    }
}
