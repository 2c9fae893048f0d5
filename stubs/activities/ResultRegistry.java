// Stand-in for AndroidX's ActivityResultRegistry: each key gets a request code; HostActivity hands results back here.
package activities;

import android.app.Activity;

import contracts.ResultContract;

import java.util.ArrayList;
import java.util.List;

public class ResultRegistry {
    private final Activity activity;
    private final List<String> keys = new ArrayList<>();
    private final List<ResultCallback> callbacks = new ArrayList<>();

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public ResultLauncher register(String key, ResultContract contract, ResultCallback callback) {
        int index = keys.indexOf(key);
        if (index < 0) {
            keys.add(key);
            callbacks.add(callback);
            index = keys.size() - 1;
        }
        callbacks.set(index, callback);
        int requestCode = index + 1;
        return input -> contract.launch(activity, requestCode, input, callback);
    }

    /** Delivers the result of the request made under requestCode. */
    void dispatch(int requestCode, Object result) {
        if (requestCode > 0 && requestCode <= callbacks.size()) {
            callbacks.get(requestCode - 1).onActivityResult(result);
        }
    }
}
