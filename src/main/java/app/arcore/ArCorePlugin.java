/*
 * Answers two Flutter method-channel calls about ARCore for one activity. One call reports whether
 * the device supports ARCore. The other reports whether ARCore is installed, asking the user to
 * install it if needed. The support check goes through checkArcoreAvailability and may reply
 * later, while the install check replies before onMethodCall returns.
 */
package app.arcore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.ar.core.ArCoreApk;

public final class ArCorePlugin implements MethodChannel.MethodCallHandler {
    public final Activity activity;
    /**
     * Fully qualified class name, used as the log tag here and by the callbacks that hold this
     * plugin.
     */
    public final String tag;

    /**
     * Transient states are not reported: after 200 ms on the main looper, AvailabilityRetry takes
     * over. Only a settled state reaches the handler directly.
     */
    public final void checkArcoreAvailability(Function1 handler) {
        ArCoreApk.Availability checkAvailability = ArCoreApk.getInstance().checkAvailability(this.activity);
        Intrinsics.checkNotNullExpressionValue(checkAvailability, "checkAvailability(...)");
        if (checkAvailability.isTransient()) {
            new Handler(Looper.getMainLooper()).postDelayed(new AvailabilityRetry(this, handler, 7), 200);
        } else {
            // isSupported is true for every SUPPORTED_ state, so a device where ARCore is missing
            // or too old still reports true.
            handler.invoke(Boolean.valueOf(checkAvailability.isSupported()));
        }
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        String str = call.method;
        if (Intrinsics.areEqual(str, "checkArApkAvailability")) {
            // Kind 0 makes the callback answer result, which may happen after this method has
            // returned when the first check was transient.
            checkArcoreAvailability(new AvailabilityCallback(this, result, 0));
        } else if (Intrinsics.areEqual(str, "checkIfARServicesInstalled")) {
            AvailabilityCallback availabilityCallback = new AvailabilityCallback(this, result, 1);
            boolean installed = false;
            try {
                try {
                    ArCoreApk.InstallStatus requestInstall = ArCoreApk.getInstance().requestInstall((Activity) this.activity, true);
                    Intrinsics.checkNotNullExpressionValue(requestInstall, "requestInstall(...)");
                    // Any other status, such as INSTALL_REQUESTED once an install flow has
                    // started, leaves installed false.
                    if (requestInstall == ArCoreApk.InstallStatus.INSTALLED) {
                        installed = true;
                    }
                } catch (Exception e) {
                    // Unavailability exceptions are only logged, and the caller then receives
                    // false.
                    Log.e(this.tag, e.toString());
                }
            } catch (Throwable th) {
                // A Throwable that is not an Exception still gets a false reply before it
                // propagates, so the Flutter side is not left without an answer.
                availabilityCallback.invoke(Boolean.FALSE);
                throw th;
            }
            availabilityCallback.invoke(Boolean.valueOf(installed));
        } else {
            result.notImplemented();
        }
    }

    public ArCorePlugin(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.tag = ArCorePlugin.class.getName();
    }
}
