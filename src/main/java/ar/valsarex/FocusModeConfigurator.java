/*
 * Kotlin function that switches an ARCore Config to auto focus, changing the config it is given in
 * place.
 */
package ar.valsarex;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import com.google.ar.core.Config;

public final class FocusModeConfigurator extends Lambda implements Function1 {
    /**
     * Shared instance with arity 1; it keeps no state, so one copy serves every caller.
     */
    public static final FocusModeConfigurator autoFocus = new FocusModeConfigurator(1);

    @Override
    public final Object invoke(Object o) {
        // Any argument that is not a Config throws ClassCastException.
        Config config = (Config) o;
        config.setFocusMode(Config.FocusMode.AUTO);
        return Unit.INSTANCE;
    }

    public FocusModeConfigurator(int arity) {
        super(arity);
    }
}
