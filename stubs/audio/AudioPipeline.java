// Stand-in for CameraX's BufferedAudioStream: the audio stream it wraps.
package audio;

public class AudioPipeline {
    public final AudioStream stream;

    public AudioPipeline(AudioStream stream) {
        this.stream = stream;
    }
}
