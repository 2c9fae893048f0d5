// Stand-in for CameraX's SessionConfig.BaseBuilder: capture callbacks of its capture config and its own ones.
package camera;

import java.util.ArrayList;
import java.util.List;

public class SurfaceUpdate {
    /** CameraX's CaptureConfig.Builder. */
    public static class Config {
        public final List<Object> surfaces = new ArrayList<>();
    }

    public final Config config = new Config();
    public final List<Object> listeners = new ArrayList<>();
}
