// Stand-in for AndroidX's ActivityResultCallback.
package activities;

public interface ResultCallback {
    void onActivityResult(Object result);
}
