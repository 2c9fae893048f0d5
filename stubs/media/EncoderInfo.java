// Stand-in for CameraX's validated encoder profiles: passed on only.
package media;

public class EncoderInfo {
}
