package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (not rebuilt). No ad is served, so none of its methods
 * is called.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
