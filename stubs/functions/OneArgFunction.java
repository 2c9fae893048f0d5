// Stand-in for the Kotlin runtime's one-argument function type (minified M6.l): kotlin-stdlib's Function1.
package functions;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction<P1, R> extends Function1<P1, R> {
}
