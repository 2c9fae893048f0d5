package app.arcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import org.junit.Test;

public class FrameCallbackTest {
    private static final CoroutineContext.Key<Name> NAME = new CoroutineContext.Key<>() { };

    private static final class Name extends AbstractCoroutineContextElement {
        Name() {
            super(NAME);
        }
    }

    @Test
    public void foldCountsTheCollectorsElementsAndRejectsOthers() {
        b7.s_2 job = new b7.s_2(null);
        Name name = new Name();
        FrameCallback check = new FrameCallback(new a7.s_2(job.plus(name)), 1);
        // An emission from a scope under the collector's job counts as the collector's own.
        CoroutineContext child = new b7.s_2(job).plus(name);
        assertEquals(Integer.valueOf(2), child.fold(0, check));
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), job.plus(new Name()).fold(0, check));
        assertThrows(IllegalStateException.class, () -> new b7.s_2(null).plus(name).fold(0, check));
    }
}
