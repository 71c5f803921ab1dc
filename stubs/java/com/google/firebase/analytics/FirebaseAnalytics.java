// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics is not served by the
// registry here): the app only takes the instance; nothing is sent to the analytics service.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }
}
