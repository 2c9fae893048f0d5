// Plain stand-in for Firebase's sign-in service: one per app, it holds the signed-in user and answers its id token.
package com.google.firebase.auth;

import app.AppInstance;
import com.google.android.gms.tasks.Task;
import identity.TokenResult;
import identity.User;

import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseAuth {
    private static final Map<AppInstance, FirebaseAuth> INSTANCES = new WeakHashMap<>();
    public User currentUser;

    public static synchronized FirebaseAuth getInstance(AppInstance app) {
        return INSTANCES.computeIfAbsent(app, key -> new FirebaseAuth());
    }

    /** The id token of a user signed in here. */
    public Task h(User user, boolean forceRefresh) {
        Task task = new Task();
        if (user == currentUser) {
            task.complete(new TokenResult(user.idToken));
        } else {
            task.completeExceptionally(new IllegalStateException("The user is not signed in."));
        }
        return task;
    }
}
