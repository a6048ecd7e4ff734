package com.google.firebase.remoteconfig;

/**
 * Stand-in for the remote config settings (no server, so no fetch interval to honour):
 * e(seconds) the minimum fetch interval, d() builds.
 */
public class FirebaseRemoteConfigSettings {

    public static class Builder {
        public Builder e(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings d() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
