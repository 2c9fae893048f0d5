package app.arcore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import P5.p_2;

import android.util.Log;

/**
 * Answers a Flutter method call with a Boolean; kind 0 serves checkArApkAvailability and any other
 * value serves checkIfARServicesInstalled.
 */
public final class AvailabilityCallback extends Lambda implements Function1 {
    public final int kind;
    public final ArCorePlugin plugin;
    public final p_2 result;

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        p_2 methodResult = this.result;
        ArCorePlugin arCorePlugin = this.plugin;
        switch (i) {
            case 0: {
                Boolean available = (Boolean) obj;
                // Unboxing throws on null, so the result is never completed with null.
                available.booleanValue();
                Log.i(arCorePlugin.tag, "checkArApkAvailability handler");
                methodResult.a(available);
                return Unit.INSTANCE;
            }
            default: {
                Boolean installed = (Boolean) obj;
                installed.booleanValue();
                Log.i(arCorePlugin.tag, "checkIfARServicesInstalled handler");
                methodResult.a(installed);
                return Unit.INSTANCE;
            }
        }
    }

    public AvailabilityCallback(ArCorePlugin arCorePlugin, O5.g_2 result, int i) {
        super(1);
        this.kind = i;
        this.plugin = arCorePlugin;
        this.result = result;
    }
}
