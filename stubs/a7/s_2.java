// Stand-in for kotlinx.coroutines' flow SafeCollector (minified): the context it collects in.
package a7;

import kotlin.coroutines.CoroutineContext;

public final class s_2 {
    public final CoroutineContext b;

    public s_2(CoroutineContext collectContext) {
        b = collectContext;
    }
}
