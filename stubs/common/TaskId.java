// Stand-in for WorkManager's work id: the name of the work spec a runner runs.
package common;

public class TaskId {
    public final String name;

    public TaskId(String name) {
        this.name = name;
    }
}
