/*
 * Turns a Boolean into a success reply on a Flutter MethodChannel.Result and logs which call it
 * answers: kind 0 for checkArApkAvailability, and every other kind for checkIfARServicesInstalled.
 */
package app.arcore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.flutter.plugin.common.MethodChannel;

import android.util.Log;

public final class AvailabilityCallback extends Lambda implements Function1 {
    public final int kind;
    public final ArCorePlugin plugin;
    public final MethodChannel.Result result;

    @Override
    public final Object invoke(Object obj) {
        // Kind only picks the log label; both branches send the Boolean unchanged.
        int i = this.kind;
        MethodChannel.Result methodResult = this.result;
        ArCorePlugin arCorePlugin = this.plugin;
        switch (i) {
            case 0: {
                Boolean available = (Boolean) obj;
                // Unboxing makes a null input fail here, before any reply is sent.
                available.booleanValue();
                Log.i(arCorePlugin.tag, "checkArApkAvailability handler");
                methodResult.success(available);
                return Unit.INSTANCE;
            }
            default: {
                Boolean installed = (Boolean) obj;
                installed.booleanValue();
                Log.i(arCorePlugin.tag, "checkIfARServicesInstalled handler");
                methodResult.success(installed);
                return Unit.INSTANCE;
            }
        }
    }

    public AvailabilityCallback(ArCorePlugin arCorePlugin, MethodChannel.Result result, int i) {
        super(1);
        this.kind = i;
        this.plugin = arCorePlugin;
        this.result = result;
    }
}
