package callbacks;

import activities.HostActivity;
import activities.ResultCallback;
import ar.valsarex.ArCore;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The camera permission's answer: granted creates the session; denied opens the app's settings.
 * The int is the merged-lambda selector.
 */
public final class PermissionGrantHandler implements ResultCallback {
    public final HostActivity activity;
    public final ArCore arCore;

    public PermissionGrantHandler(HostActivity activity, ArCore arCore, int kind) {
        this.activity = activity;
        this.arCore = arCore;
    }

    @Override
    public void onActivityResult(Object granted) {
        if ((Boolean) granted) {
            arCore.createSession(activity);
        } else {
            arCore.appSettingsLauncher.launch(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
        }
    }
}
