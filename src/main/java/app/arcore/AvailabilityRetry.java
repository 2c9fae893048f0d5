package app.arcore;

import kotlin.jvm.functions.Function1;

/** Merged app lambdas; kind 7 is ArCorePlugin's check of ARCore's availability, asked again after a transient state. */
public final class AvailabilityRetry implements Runnable {
    public final Object receiver;
    public final Object argument;
    public final int kind;

    public AvailabilityRetry(Object receiver, Object argument, int kind) {
        this.receiver = receiver;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 7) {
            ArCorePlugin plugin = (ArCorePlugin) receiver;
            plugin.checkArcoreAvailability(new ResourceCallback(plugin, (Function1) argument, 0));
        }
    }
}
