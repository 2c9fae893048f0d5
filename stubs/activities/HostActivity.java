// Stand-in for AndroidX's ComponentActivity: a lifecycle driven by the activity's callbacks, and a result registry.
package activities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycling;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class HostActivity extends Activity implements LifecycleOwner {
    public final ResultRegistry resultRegistry = new ResultRegistry(this);
    private final HostLifecycle lifecycle = new HostLifecycle();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.moveTo(Lifecycle.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.moveTo(Lifecycle.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.moveTo(Lifecycle.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycle.moveTo(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.moveTo(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.moveTo(Lifecycle.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        resultRegistry.dispatch(requestCode, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code reaches the registry and the Intent is dropped, whereas AndroidX's
        // ComponentActivity hands its registry both the code and the data.
        resultRegistry.dispatch(requestCode, resultCode);
    }

    /** Brings every observer, one event at a time, to the activity's state; a late observer catches up. */
    private final class HostLifecycle extends Lifecycle {
        private final Map<LifecycleObserver, State> states = new LinkedHashMap<>();
        private State current = State.INITIALIZED;

        @Override
        public void addObserver(LifecycleObserver observer) {
            states.put(observer, current == State.DESTROYED ? current : State.INITIALIZED);
            sync(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            states.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return current;
        }

        void moveTo(State state) {
            current = state;
            new ArrayList<>(states.keySet()).forEach(this::sync);
        }

        private void sync(LifecycleObserver observer) {
            State state;
            while ((state = states.get(observer)) != null && state != current) {
                Event event = state.compareTo(current) < 0 ? Event.upFrom(state) : Event.downFrom(state);
                states.put(observer, event.getTargetState());
                Lifecycling.lifecycleEventObserver(observer).onStateChanged(HostActivity.this, event);
            }
        }
    }
}
