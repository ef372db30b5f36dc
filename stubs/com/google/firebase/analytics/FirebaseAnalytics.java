// Stands in for Google Analytics for Firebase (com.google.firebase:firebase-analytics), which this
// host can't reach: the app only takes the instance at start, so it is a plain holder.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
