// Stand-in for the Kotlin runtime's lambda base class (minified N6.i): kotlin-stdlib's Lambda.
package runtime;

import kotlin.jvm.internal.Lambda;

public abstract class LambdaBase<R> extends Lambda<R> {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
