package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service (not rebuilt): p1 starts the setup, b() ends it, f1 sends a tag;
 * each only logs, and no notification ever arrives.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {None, InAppAlert, Notification}

    public static Builder p1(Context context) {
        return new Builder();
    }

    public static void f1(String key, String value) {
        Log.d("OneSignal", "tag " + key + "=" + value);
    }

    public static class Builder {
        private OSInFocusDisplayOption option;
        private boolean unsubscribe;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            this.option = option;
            return this;
        }

        public Builder c(boolean unsubscribeWhenNotificationsDisabled) {
            unsubscribe = unsubscribeWhenNotificationsDisabled;
            return this;
        }

        public void b() {
            Log.d("OneSignal", "init " + option + " " + unsubscribe);
        }
    }
}
