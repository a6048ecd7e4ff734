package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the analytics service (not rebuilt): events and screens go to the log only.
 */
public class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String event, Bundle bundle) {
        Log.d("Analytics", event + " " + bundle);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        Log.d("Analytics", "screen " + screenName);
    }
}
