// Stand-in for the Kotlin runtime's two-argument function type (minified M6.p_2): kotlin-stdlib's Function2.
package functions;

import kotlin.jvm.functions.Function2;

public interface TwoArgFunction<P1, P2, R> extends Function2<P1, P2, R> {
}
