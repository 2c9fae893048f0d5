// Stand-in for Play services' Tasks: waits for a task's result; its failure comes wrapped in ExecutionException.
package com.google.android.gms.tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    private Tasks() {
    }

    public static Object await(Task task) throws ExecutionException, InterruptedException {
        return task.get();
    }
}
