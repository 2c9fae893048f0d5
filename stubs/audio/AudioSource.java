// Stand-in for CameraX's AudioSource. Its state is unboxed, ordinal + 1: CONFIGURED 1, STARTED 2, RELEASED 3.
package audio;

import common.AudioCallback;

import java.util.concurrent.Executor;

public class AudioSource {
    public int state = 1;
    public Executor callbackExecutor;
    public AudioCallback callback;
}
