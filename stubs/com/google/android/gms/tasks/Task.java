// Stand-in for Play services' Task: a result or a failure that arrives once.
package com.google.android.gms.tasks;

import java.util.concurrent.CompletableFuture;

public class Task extends CompletableFuture<Object> {
}
