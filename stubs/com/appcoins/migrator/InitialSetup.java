package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the wallet's proof-of-attention start (not rebuilt): it only logs.
 */
public class InitialSetup {

    public static void startPOA(Application application, Context context) {
        Log.d("InitialSetup", "startPOA " + context.getPackageName());
    }
}
