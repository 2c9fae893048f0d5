// Stand-in for CameraX's Timebase.
package camera;

public enum ClockSource {
    UPTIME, REALTIME
}
