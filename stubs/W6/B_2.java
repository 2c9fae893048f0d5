// Stand-in for kotlinx.coroutines' Job key (minified).
package W6;

import kotlin.coroutines.CoroutineContext;

public final class B_2 implements CoroutineContext.Key<d0_2> {
    public static final B_2 b = new B_2();

    private B_2() {
    }
}
