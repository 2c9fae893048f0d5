// Stand-in for AndroidX's merged ActivityResultContracts: kind 2 requests a permission, kind 3 starts an activity for a result.
package contracts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import activities.ResultCallback;

public class ResultContract {
    private final int kind;

    public ResultContract(int kind) {
        this.kind = kind;
    }

    public void launch(Activity activity, int requestCode, Object input, ResultCallback callback) {
        // Any kind other than 2 is handled as starting an activity, so the input must then be an
        // Intent.
        if (kind == 2) {
            String permission = (String) input;
            if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onActivityResult(true);
            } else {
                activity.requestPermissions(new String[] {permission}, requestCode);
            }
        } else {
            activity.startActivityForResult((Intent) input, requestCode);
        }
    }
}
