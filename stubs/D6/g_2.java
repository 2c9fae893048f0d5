// Stand-in for the Kotlin runtime's coroutine context element (minified): kotlin-stdlib's CoroutineContext.Element.
package D6;

import kotlin.coroutines.CoroutineContext;

public interface g_2 extends CoroutineContext.Element {
    @Override
    h_2 getKey();
}
