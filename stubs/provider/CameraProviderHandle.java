// Stand-in for CameraX's ProcessCameraProvider.
package provider;

public class CameraProviderHandle {
}
