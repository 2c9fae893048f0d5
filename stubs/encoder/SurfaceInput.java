// Stand-in for CameraX's Encoder.SurfaceInput.
package encoder;

public interface SurfaceInput {
}
