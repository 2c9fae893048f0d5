package app.arcore;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import P5.n_2;
import P5.o_2;
import P5.p_2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.ar.core.ArCoreApk;

public final class ArCorePlugin implements o_2 {
    public final Activity activity;
    public final String tag;

    /**
     * Transient states are not reported: after 200 ms on the main looper, N.f_2 takes over. Only a
     * settled state reaches the handler directly.
     */
    public final void checkArcoreAvailability(Function1 handler) {
        ArCoreApk.Availability checkAvailability = ArCoreApk.getInstance().checkAvailability(this.activity);
        Intrinsics.checkNotNullExpressionValue(checkAvailability, "checkAvailability(...)");
        if (checkAvailability.isTransient()) {
            new Handler(Looper.getMainLooper()).postDelayed(new N.f_2(this, handler, 7), 200);
        } else {
            handler.invoke(Boolean.valueOf(checkAvailability.isSupported()));
        }
    }

    @Override
    public void onMethodCall(n_2 call, p_2 result) {
        Intrinsics.checkNotNullParameter(call, "call");
        String str = call.a;
        if (Intrinsics.areEqual(str, "checkArApkAvailability")) {
            checkArcoreAvailability(new AvailabilityCallback(this, (O5.g_2) result, 0));
        } else if (Intrinsics.areEqual(str, "checkIfARServicesInstalled")) {
            AvailabilityCallback availabilityCallback = new AvailabilityCallback(this, (O5.g_2) result, 1);
            boolean installed = false;
            try {
                try {
                    // Passing true may prompt the user to install; any status other than INSTALLED
                    // reports false.
                    ArCoreApk.InstallStatus requestInstall = ArCoreApk.getInstance().requestInstall((Activity) this.activity, true);
                    Intrinsics.checkNotNullExpressionValue(requestInstall, "requestInstall(...)");
                    if (requestInstall == ArCoreApk.InstallStatus.INSTALLED) {
                        installed = true;
                    }
                } catch (Exception e) {
                    Log.e(this.tag, e.toString());
                }
            } catch (Throwable th) {
                availabilityCallback.invoke(Boolean.FALSE);
                throw th;
            }
            availabilityCallback.invoke(Boolean.valueOf(installed));
        } else {
            ((O5.g_2) result).c();
        }
    }

    public ArCorePlugin(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.tag = ArCorePlugin.class.getName();
    }
}
