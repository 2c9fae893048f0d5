// Stand-in for CameraX's SessionConfig.Builder.
package camera;

public class SurfaceUpdateImpl extends SurfaceUpdate {
}
