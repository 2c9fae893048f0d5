/*
 * Checks how ReplyHandler turns channel replies into kotlin Result values for a callback. The
 * callback field is read and replaced by reflection. The index passed to the constructor picks
 * between HitFilter's two callbacks, and a recording callback then captures each Result.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.arcore.HitFilter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.Test;

public class ReplyHandlerTest {
    private final List<Object> reported = new ArrayList<>();

    /**
     * Result is an inline class, so its private value field is read directly. A Failure yields its
     * exception, and any success yields null.
     */
    private static ArFlutterException failure(Object result) throws Exception {
        Field value = Result.class.getDeclaredField("value");
        value.setAccessible(true);
        Object outcome = value.get(result);
        return outcome instanceof Result.Failure ? (ArFlutterException) ((Result.Failure) outcome).exception : null;
    }

    @Test
    public void repliesAreReportedToHitFiltersCallbacks() throws Exception {
        ReplyHandler handler = new ReplyHandler("events", 0);
        Field callback = ReplyHandler.class.getDeclaredField("callback");
        callback.setAccessible(true);
        assertSame(HitFilter.primaryCallback, callback.get(handler));
        assertSame(HitFilter.secondaryCallback, callback.get(new ReplyHandler("events", 1)));
        // Both default callbacks must accept an error reply and a malformed reply without
        // throwing.
        handler.onMessage(Arrays.asList("CODE", "message", "details"));
        new ReplyHandler("events", 1).onMessage("not a list");

        callback.set(handler, (Function1<Object, Unit>) result -> {
            reported.add(result);
            return Unit.INSTANCE;
        });
        // A reply that is not a list becomes a channel-error naming the channel. A three-element
        // list becomes an error with that code, message and details.
        handler.onMessage("not a list");
        handler.onMessage(Arrays.asList("CODE", "message", "details"));
        // An empty list and a single-null list both count as success.
        handler.onMessage(Collections.emptyList());
        handler.onMessage(Collections.singletonList(null));
        ArFlutterException channelError = failure(reported.get(0));
        assertEquals(Arrays.asList("channel-error", "Unable to establish connection on channel: 'events'.", ""),
                Arrays.asList(channelError.code, channelError.getMessage(), channelError.details));
        ArFlutterException error = failure(reported.get(1));
        assertEquals(Arrays.asList("CODE", "message", "details"), Arrays.asList(error.code, error.getMessage(), error.details));
        assertNull(failure(reported.get(2)));
        assertNull(failure(reported.get(3)));
    }
}
