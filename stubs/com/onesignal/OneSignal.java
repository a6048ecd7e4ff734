package com.onesignal;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the push service (not rebuilt): startInit starts the setup, init() ends it, sendTag
 * sends a tag; each only logs, and no notification ever arrives.
 */
public class OneSignal {

    public enum OSInFocusDisplayOption {None, InAppAlert, Notification}

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void sendTag(String key, String value) {
        Log.d("OneSignal", "tag " + key + "=" + value);
    }

    public static class Builder {
        private OSInFocusDisplayOption option;
        private boolean unsubscribe;

        public Builder inFocusDisplaying(OSInFocusDisplayOption option) {
            this.option = option;
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean unsubscribeWhenNotificationsDisabled) {
            unsubscribe = unsubscribeWhenNotificationsDisabled;
            return this;
        }

        public void init() {
            Log.d("OneSignal", "init " + option + " " + unsubscribe);
        }
    }
}
