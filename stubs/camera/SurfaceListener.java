// Stand-in for CameraX's CameraCaptureCallback.
package camera;

public class SurfaceListener {
}
