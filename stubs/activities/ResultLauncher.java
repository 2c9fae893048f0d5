// Stand-in for AndroidX's ActivityResultLauncher.
package activities;

public interface ResultLauncher {
    void launch(Object input);
}
