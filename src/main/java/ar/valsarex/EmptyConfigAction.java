/*
 * One-argument Kotlin function that ignores its argument and returns Unit, changing nothing when
 * invoked.
 */
package ar.valsarex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyConfigAction extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object it) {
        return Unit.INSTANCE;
    }

    public EmptyConfigAction(int arity) {
        super(arity);
    }
}
