package com.google.firebase.remoteconfig;

/**
 * Stand-in for the remote config settings (no server): e(seconds) the minimum fetch interval,
 * d() builds.
 */
public class FirebaseRemoteConfigSettings {

    private final long minimumFetchInterval;

    private FirebaseRemoteConfigSettings(long minimumFetchInterval) {
        this.minimumFetchInterval = minimumFetchInterval;
    }

    public static class Builder {
        private long seconds;

        public Builder e(long seconds) {
            this.seconds = seconds;
            return this;
        }

        public FirebaseRemoteConfigSettings d() {
            return new FirebaseRemoteConfigSettings(seconds);
        }
    }
}
