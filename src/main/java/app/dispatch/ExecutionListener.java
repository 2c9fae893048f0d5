package app.dispatch;

import common.TaskId;

/** Told when a work run ends and whether it is to be rescheduled. */
public interface ExecutionListener {
    void onExecuted(TaskId taskId, boolean reschedule);
}
