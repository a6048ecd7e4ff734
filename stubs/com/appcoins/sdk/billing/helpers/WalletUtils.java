package com.appcoins.sdk.billing.helpers;

import android.content.Context;

/**
 * Stand-in for the wallet service (not rebuilt): with no wallet to talk to, the context is not kept.
 */
public class WalletUtils {

    public static void setContext(Context context) {
    }
}
