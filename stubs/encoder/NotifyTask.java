// Stand-in for CameraX's merged lambda that tells an observer new data.
package encoder;

import camera.ChangeObserver;

public class NotifyTask implements Runnable {
    private final ChangeObserver observer;
    private final Object value;

    public NotifyTask(ChangeObserver observer, Object value, int kind) {
        this.observer = observer;
        this.value = value;
    }

    @Override
    public void run() {
        observer.onNewData(value);
    }
}
