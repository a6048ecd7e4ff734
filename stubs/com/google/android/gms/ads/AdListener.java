package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (not rebuilt): f closed, j left the app, k loaded,
 * l opened. No ad is served, so none of them is called.
 */
public abstract class AdListener {

    public void f() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void j() {
    }

    public void k() {
    }

    public void l() {
    }
}
