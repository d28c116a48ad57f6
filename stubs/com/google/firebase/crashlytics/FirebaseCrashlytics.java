// Stand-in for Firebase Crashlytics (Google's servers), which can't be had here. It sends no
// reports; it keeps the settings the app makes so that a run can read them.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

public class FirebaseCrashlytics {

    private static FirebaseCrashlytics instance;

    private final FirebaseApp app;
    private boolean collectionEnabled;
    private String userId;

    private FirebaseCrashlytics(FirebaseApp app) {
        this.app = app;
    }

    /** One per default FirebaseApp, which must be initialized first. */
    public static synchronized FirebaseCrashlytics getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseCrashlytics(app);
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void setUserId(String identifier) {
        userId = identifier;
    }

    public String getUserId() {
        return userId;
    }
}
