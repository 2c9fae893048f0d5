// Stand-in for CameraX's SequentialExecutor: runs tasks one at a time, in order, on another executor.
package util;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class SerialExecutor implements Executor {
    private final Executor delegate;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private boolean running;

    public SerialExecutor(Executor delegate) {
        this.delegate = delegate;
    }

    @Override
    public synchronized void execute(Runnable task) {
        queue.add(task);
        if (!running) {
            running = true;
            delegate.execute(this::drain);
        }
    }

    private void drain() {
        for (Runnable task = next(); task != null; task = next()) {
            // A throwing task stalls this queue; SequentialExecutor instead logs it and runs the
            // next.
            task.run();
        }
    }

    private synchronized Runnable next() {
        Runnable task = queue.poll();
        running = task != null;
        return task;
    }
}
