// Stand-in for CameraX's Recorder.SetupVideoTask: the recorder it sets a video encoder up for.
package recording;

public class SurfaceRequestHandler {
    public final VideoRecorder recorder;

    public SurfaceRequestHandler(VideoRecorder recorder) {
        this.recorder = recorder;
    }
}
