// Stand-in for the Kotlin runtime's coroutine context key (minified): kotlin-stdlib's CoroutineContext.Key.
package D6;

import kotlin.coroutines.CoroutineContext;

public interface h_2 extends CoroutineContext.Key {
}
