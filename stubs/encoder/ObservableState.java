// Stand-in for CameraX's encoder byte-buffer input: its state observers (with their executors) and its state.
package encoder;

import camera.ChangeObserver;
import media.StateValue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class ObservableState {
    public final Map<ChangeObserver, Executor> observers = new LinkedHashMap<>();
    public StateValue state = StateValue.INACTIVE;
}
