/*
 * Uses a FrameCallback of kind 1, built on a SafeCollector with a job and a Name element, as the
 * operation of CoroutineContext.fold, folding from 0. A context whose job sits under the
 * collector's job and carries the same Name gives 2. The collector's own job with a different Name
 * instance gives Integer.MIN_VALUE, and a scope with no link to that job throws
 * IllegalStateException.
 */
package app.arcore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.internal.ScopeCoroutine;

import org.junit.Test;

public class FrameCallbackTest {
    /**
     * One key for every Name, so a fresh Name takes the same slot in a context but is a different
     * element.
     */
    private static final CoroutineContext.Key<Name> NAME = new CoroutineContext.Key<>() { };

    private static final class Name extends AbstractCoroutineContextElement {
        Name() {
            super(NAME);
        }
    }

    private static final Continuation<Object> DONE = new Continuation<>() {
        @Override
        public CoroutineContext getContext() {
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object result) {
        }
    };

    @Test
    public void foldCountsTheCollectorsElementsAndRejectsOthers() {
        Job job = JobKt.Job(null);
        Name name = new Name();
        FrameCallback check = new FrameCallback(new SafeCollector<>((value, next) -> Unit.INSTANCE, job.plus(name)), 1);
        // An emission from a scope under the collector's job counts as the collector's own.
        CoroutineContext child = new ScopeCoroutine<>(job, DONE).plus(name);
        assertEquals(Integer.valueOf(2), child.fold(0, check));
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), job.plus(new Name()).fold(0, check));
        assertThrows(IllegalStateException.class,
                () -> new ScopeCoroutine<>(EmptyCoroutineContext.INSTANCE, DONE).plus(name).fold(0, check));
    }
}
