// Stand-in for kotlinx.coroutines' dispatcher on an Android Handler (minified X6.d_2): holds the handler.
package X6;

import android.os.Handler;

public final class d_2 {
    public final Handler c;

    public d_2(Handler c) {
        this.c = c;
    }
}
