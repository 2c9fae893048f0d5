/*
 * Checks that a ResourceCallback of kind 1 removes its runnable from the handler inside the given
 * HandlerContext.
 */
package app.arcore;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.android.HandlerContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourceCallbackTest {
    @Test
    public void kindOneRemovesItsRunnableFromTheContextsHandler() {
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean ran = new AtomicBoolean();
        Runnable work = () -> ran.set(true);
        handler.postDelayed(work, 10);
        new ResourceCallback(new HandlerContext(handler), work, 1).invoke(null);
        // Advancing exactly the 10 ms delay would run the work if it were still queued, so ran
        // staying false shows it was removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertFalse(ran.get());
    }
}
