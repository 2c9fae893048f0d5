// Stand-in for CameraX's BufferProvider.State.
package media;

public enum StateValue {
    ACTIVE, INACTIVE
}
