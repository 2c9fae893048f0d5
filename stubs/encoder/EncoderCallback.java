// Stand-in for CameraX's EncoderCallback: hears encode errors.
package encoder;

public interface EncoderCallback {
    void onError(EncodeError error);
}
