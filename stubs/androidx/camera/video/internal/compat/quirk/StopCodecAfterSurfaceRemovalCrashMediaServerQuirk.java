// Stand-in for CameraX's quirk: a device whose media server crashes if the codec is flushed after its surface is removed.
package androidx.camera.video.internal.compat.quirk;

public class StopCodecAfterSurfaceRemovalCrashMediaServerQuirk {
}
