// Stand-in for CameraX's MediaSpec: passed on only.
package recording;

public class EncoderConfig {
}
