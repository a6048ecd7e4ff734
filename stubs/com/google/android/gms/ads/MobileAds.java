package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad service (not rebuilt): starting it only logs; no ad is ever served.
 */
public class MobileAds {

    public static void initialize(Context context, String appId) {
        Log.d("Ads", "start " + appId);
    }
}
