package app.dispatch;

/** Runs one work spec, named by its id (WorkManager's WorkerWrapper). */
public class TaskRunner {
    public final String spec;

    public TaskRunner(String spec) {
        this.spec = spec;
    }
}
