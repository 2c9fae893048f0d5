// Stand-in for CameraX's AudioSource.AudioSourceCallback.
package common;

public interface AudioCallback {
}
