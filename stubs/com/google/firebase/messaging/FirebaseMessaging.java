// Stand-in for Firebase Messaging: the one instance and its auto-init setting.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public boolean autoInitEnabled;

    /** getInstance(). */
    public static FirebaseMessaging c() {
        return INSTANCE;
    }

    /** setAutoInitEnabled. */
    public void i(Boolean enabled) {
        autoInitEnabled = enabled;
    }
}
