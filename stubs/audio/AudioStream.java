// Stand-in for CameraX's AudioStream: the callback it reports to and the executor it reports on.
package audio;

import streams.StreamCallback;

import java.util.concurrent.Executor;

public class AudioStream {
    public StreamCallback callback;
    public Executor executor;

    public void setCallback(StreamCallback callback, Executor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
