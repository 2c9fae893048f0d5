// Stand-in for kotlinx.coroutines' Job (minified): a context element with a parent job.
package W6;

import kotlin.coroutines.CoroutineContext;

public interface d0_2 extends CoroutineContext.Element {
    d0_2 getParent();
}
