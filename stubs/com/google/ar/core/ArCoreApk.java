// Stand-in for ARCore's APK check: AR is supported exactly when the ARCore package (com.google.ar.core) is
// installed on the device. As in ARCore, a call starts an asynchronous check and reports UNKNOWN_CHECKING;
// the next call after the check has run gets its settled answer.
package com.google.ar.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.ar.core.exceptions.UnavailableDeviceNotCompatibleException;

public class ArCoreApk {
    private static final ArCoreApk INSTANCE = new ArCoreApk();
    private static final String PACKAGE = "com.google.ar.core";

    public enum Availability {
        UNKNOWN_CHECKING(true, false),
        UNSUPPORTED_DEVICE_NOT_CAPABLE(false, false),
        SUPPORTED_INSTALLED(false, true);

        private final boolean transientState;
        private final boolean supported;

        Availability(boolean transientState, boolean supported) {
            this.transientState = transientState;
            this.supported = supported;
        }

        public boolean isTransient() {
            return transientState;
        }

        public boolean isSupported() {
            return supported;
        }
    }

    public enum InstallStatus {
        INSTALLED
    }

    private Availability settled;

    public static ArCoreApk getInstance() {
        return INSTANCE;
    }

    public Availability checkAvailability(Context context) {
        Availability answer = settled;
        settled = null;
        if (answer != null) {
            return answer;
        }
        new Handler(Looper.getMainLooper()).post(() -> settled = installed(context)
                ? Availability.SUPPORTED_INSTALLED : Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE);
        return Availability.UNKNOWN_CHECKING;
    }

    public InstallStatus requestInstall(Activity activity, boolean userRequestedInstall)
            throws UnavailableDeviceNotCompatibleException {
        if (!installed(activity)) {
            throw new UnavailableDeviceNotCompatibleException();
        }
        return InstallStatus.INSTALLED;
    }

    /** Whether the ARCore package is installed on the device; the session is made only then. */
    static boolean installed(Context context) {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
