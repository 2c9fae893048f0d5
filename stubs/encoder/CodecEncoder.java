// Stand-in for CameraX's EncoderImpl. Its state is unboxed, ordinal + 1: CONFIGURED 1, STARTED 2, PAUSED 3,
// STOPPING 4, PENDING_START 5, PENDING_START_PAUSED 6, PENDING_RELEASE 7, ERROR 8, RELEASED 9. Its codec (a
// device service) keeps the calls it gets.
package encoder;

import java.util.ArrayList;
import java.util.List;

public class CodecEncoder {
    /** The media codec: a plain stand-in. */
    public static class Codec {
        public final List<String> calls = new ArrayList<>();

        public void flush() {
            calls.add("flush");
        }

        public void stop() {
            calls.add("stop");
        }

        void reset() {
            calls.add("reset");
        }
    }

    public int state = 1;
    public String tag = "CodecEncoder";
    public Object input;
    public boolean surfaceDetached;
    public boolean codecFlushed;
    public final Codec codec = new Codec();

    public void release() {
        state = 9;
    }

    public void reset() {
        codec.reset();
    }

    public void setState(int state) {
        this.state = state;
    }

    public void start() {
        state = 2;
    }

    public void pause() {
        state = 3;
    }
}
