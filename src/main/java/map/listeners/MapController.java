package map.listeners;

/** The map controller that CameraIdleStub hands camera-idle events to. */
public interface MapController {
}
