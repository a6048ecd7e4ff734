/*
 * Starts the billing wallet helper and its setup step, the OneSignal push service and the
 * ObjectBox store once per process, when the app starts.
 */
package com.taltezo.sendz;

import com.appcoins.migrator.InitialSetup;
import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.onesignal.OneSignal;

import androidx.multidex.MultiDexApplication;

public class SendZ extends MultiDexApplication {

    public void setApplicationContextSDK() {
        WalletUtils.setContext(getApplicationContext());
    }

    public void launchPOA() {
        InitialSetup.startPOA(this, getApplicationContext());
    }

    @Override
    public void onCreate() {
        setApplicationContextSDK();
        launchPOA();
        super.onCreate();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Tags this install with source "1". The box store is opened last, but still before any
        // activity builds a Box from it.
        OneSignal.sendTag("source", "1");

        // Database
        ObjectBoxHolder.initBoxStore(this);
    }
}
