// Stand-in for camera_android_camerax's pigeon Result.
package pigeon;

public interface ResultCallback {
    void success(Object result);

    void error(Throwable error);
}
