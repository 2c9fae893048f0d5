package app.dispatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Keeps the current runner of each work name and the listeners told when a run ends (WorkManager's Processor). */
public class TaskProcessor {
    public static final String TAG = "WM-Processor";
    public final Object lock = new Object();
    public final List<ExecutionListener> listeners = new ArrayList<>();
    public final Map<String, TaskRunner> runners = new HashMap<>();

    public TaskRunner findRunner(String name) {
        return runners.get(name);
    }

    public TaskRunner removeRunner(String name) {
        return runners.remove(name);
    }
}
