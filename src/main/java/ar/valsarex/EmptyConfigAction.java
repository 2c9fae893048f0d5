package ar.valsarex;

import core.KotlinUnit;
import functions.OneArgFunction;
import runtime.LambdaBase;

/**
 * Does nothing, which leaves the received config unchanged.
 */
public final class EmptyConfigAction extends LambdaBase implements OneArgFunction {
    @Override
    public final Object invoke(Object it) {
        return KotlinUnit.INSTANCE;
    }

    public EmptyConfigAction(int arity) {
        super(arity);
    }
}
