// Stand-in for CameraX's live-data observer adapter: hands each new value to an observer on its executor.
package camera;

import androidx.lifecycle.Observer;
import encoder.NotifyTask;

import java.util.concurrent.Executor;

public class StateObserver implements Observer {
    private final ChangeObserver observer;
    private final Executor executor;

    public StateObserver(ChangeObserver observer, Executor executor) {
        this.observer = observer;
        this.executor = executor;
    }

    @Override
    public void onChanged(Object value) {
        executor.execute(new NotifyTask(observer, value, 0));
    }
}
