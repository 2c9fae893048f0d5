package handlers;

import activities.HostActivity;
import activities.ResultCallback;
import ar.valsarex.ArCore;

/**
 * Back from the app's settings: the camera permission is checked again, and the session is
 * created if it is now held. The int is the merged-lambda selector.
 */
public final class SettingsResultHandler implements ResultCallback {
    public final ArCore arCore;

    public SettingsResultHandler(ArCore arCore, int kind) {
        this.arCore = arCore;
    }

    @Override
    public void onActivityResult(Object resultCode) {
        HostActivity activity = arCore.host.getActivity();
        if (arCore.checkCameraPermission(activity)) {
            arCore.createSession(activity);
        }
    }
}
