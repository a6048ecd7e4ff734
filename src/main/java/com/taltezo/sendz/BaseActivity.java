/*
 * Base screen for the app's activities. It wraps preference-backed getters and setters for the
 * remote config JSON, drafts, target app package and pro status. It also sets up analytics and
 * screen tracking in onCreate, handles the home and feedback menu items, and drives banner and
 * interstitial ads. Subclasses call initAds() after setContentView() and before
 * loadInterstitialAd() or showInterstitialAd(), because both ad fields start null. isProUser() is
 * read on each ad call, so once setProUser(true) is stored, later banner and interstitial loads
 * are skipped.
 */
package com.taltezo.sendz;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.taltezo.sendz.database.PrefKeys;
import com.taltezo.sendz.entity.Config;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.gson.Gson;

import lib.android.app.common.dialog.ConfirmDialog;
import lib.android.app.common.util.PreferenceUtil;

@SuppressLint("Registered")
public class BaseActivity extends lib.android.app.common.CommonActivity {

    /**
     * Assigned in onCreate(). logSelectContent(), logEvent() and trackScreen() dereference it, so
     * they must not run before super.onCreate() has completed.
     */
    private FirebaseAnalytics analytics;

    /**
     * Both ad fields stay null until initAds() runs. While they are null, loadBannerAd() and
     * loadInterstitialAd() do nothing.
     */
    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Re-reads and re-parses the stored JSON with Gson on every call. SplashActivity treats a null
     * result as "no config stored".
     */
    public Config getConfig() {
        String json = PreferenceUtil.getString("CONFIG_DATA");
        return new Gson().fromJson(json, Config.class);
    }

    public String getDraft() {
        return PreferenceUtil.getString("APP_DRAFT");
    }

    public String getDraftText() {
        return PreferenceUtil.getString("APP_DRAFT_TEXT");
    }

    public String getAppPackage() {
        // Falls back to a fixed default package when nothing has been stored under "APP_PACKAGE".
        return PreferenceUtil.getString("APP_PACKAGE", "com.whatsapp");
    }

    public boolean isProUser() {
        // Stays false until setProUser(true) is stored. It gates both banner and interstitial
        // loading.
        return PreferenceUtil.getBoolean("DATA_PRO_USER", false);
    }

    /**
     * Stores the raw string unchanged; it is only parsed later, by getConfig().
     */
    public void setConfig(String config) {
        PreferenceUtil.putString("CONFIG_DATA", config);
    }

    public void setDraft(String draft) {
        PreferenceUtil.putString("APP_DRAFT", draft);
    }

    public void setDraftText(String draftText) {
        PreferenceUtil.putString("APP_DRAFT_TEXT", draftText);
    }

    public void setAppPackage(String appPackage) {
        PreferenceUtil.putString("APP_PACKAGE", appPackage);
    }

    public void setProOrder(String order) {
        PreferenceUtil.putString("DATA_PRO_ORDER", order);
    }

    public void setProUser(boolean active) {
        PreferenceUtil.putBoolean("DATA_PRO_USER", active);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The light status bar is applied only on API 23 (M) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) setLightStatusBar();

        hideKeyboardOnStart();

        // Analytics
        analytics = FirebaseAnalytics.getInstance(this);
        // Reports the screen once on creation; onResume() reports it again each time the activity
        // returns to the foreground.
        trackScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up button acts like the system back button. Any item other than home and
        // feedback falls through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.menu_feedback) {
            // The menu tap is logged before the dialog opens, so it is counted even if neither
            // feedback option is then chosen.
            logSelectContent(PrefKeys.selectMenuKey, PrefKeys.menuFeedbackKey);
            showConfirmDialog(
                    R.string.dialog_feedback,
                    R.string.dialog_feedback_text,
                    R.string.dialog_email,
                    R.string.dialog_feedback,
                    new ConfirmDialog.Listener() {
                        @Override
                        public void onNegative() {
                            // The dialog's two callbacks each log which feedback channel was
                            // chosen before opening it: onNegative() opens email, onPositive()
                            // opens the web link.
                            logEvent(PrefKeys.selectFeedbackKey, PrefKeys.feedbackEmailKey, PrefKeys.feedbackEmailKey);
                            // The subject is the literal "[FEEDBACK] " prefix followed by the
                            // app_name string.
                            sendEmail(getString(R.string.app_email), "[FEEDBACK] " + getString(R.string.app_name));
                        }

                        @Override
                        public void onPositive() {
                            logEvent(PrefKeys.selectFeedbackKey, PrefKeys.feedbackWebKey, PrefKeys.feedbackWebKey);
                            openUrl(getString(R.string.link_feedback));
                        }
                    }
            );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        trackScreen();
        super.onResume();
    }

    /**
     * Must follow setContentView(), because the banner is looked up by R.id.adView in the current
     * layout. For a pro user the banner is hidden and never loaded. The interstitial object is
     * still created, but it is not loaded here, so callers must call loadInterstitialAd()
     * afterwards.
     */
    public void initAds() {
        log("adsGoogle: onInitial");
        // Start AdMob to load ads
        MobileAds.initialize(this, getString(R.string.ad_mob_google_id));

        adView = findViewById(R.id.adView);

        if (isProUser()) adView.setVisibility(View.GONE);

        loadBannerAd();

        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(getApplicationContext());

        // Defined the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.ad_mob_google_interstitial));
    }

    public void loadBannerAd() {
        log("adsGoogleBanner: onInitial");
        // Returns before touching adView for pro users, so their banner never sends a request.
        if (isProUser()) return;

        if (adView != null) {
            // Start loading ads here
            log("adsGoogleBanner: onRequest");
            // The listener below only logs, so a failed banner load is not retried.
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Code to be executed when the ad is closed.
                    log("adsGoogleBanner: onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    log("adsGoogleBanner: onAdFailedToLoad " + errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    log("adsGoogleBanner: onAdLeftApplication");
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    log("adsGoogleBanner: onAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                    log("adsGoogleBanner: onAdOpened");
                }
            });
        }
    }

    /**
     * Each call sends a new request and replaces the listener. That listener calls this method
     * again when the ad opens, closes, fails or leaves the app, so a fresh ad is requested after
     * each of those events. onAdLoaded only logs.
     */
    public void loadInterstitialAd() {
        log("adsGoogleInterstitial: onInitial");
        // Checked on every call, including the re-calls from the listener, so switching to pro
        // stops the reload chain at the next event.
        if (isProUser()) return;

        if (interstitialAd != null) {
            // Start loading ads here
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Code to be executed when the ad is closed.
                    log("adsGoogleInterstitial: onAdClosed");
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    log("adsGoogleInterstitial: onAdFailedToLoad " + errorCode);
                    loadInterstitialAd();
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                    log("adsGoogleInterstitial: onAdLeftApplication");
                    loadInterstitialAd();
                }

                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    log("adsGoogleInterstitial: onAdLoaded");
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when the ad is displayed.
                    log("adsGoogleInterstitial: onAdOpened");
                    loadInterstitialAd();
                }
            });
        }
    }

    public void showInterstitialAd() {
        log("adsGoogleInterstitialShow: onInitial");
        // Shows an ad only if one has finished loading; otherwise it starts a load and shows
        // nothing now. For a pro user nothing is ever loaded, so isLoaded() stays false and
        // loadInterstitialAd() returns at once.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else loadInterstitialAd();
    }

    /**
     * Logs the fixed "select_content" event, with the name stored as both item_id and item_name.
     * logEvent() below builds the same bundle but lets the caller choose the event name.
     */
    public void logSelectContent(String type, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", type);
        bundle.putString("item_id", name);
        bundle.putString("item_name", name);
        analytics.logEvent("select_content", bundle);
    }

    public void logEvent(String event, String type, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", type);
        bundle.putString("item_id", name);
        bundle.putString("item_name", name);
        analytics.logEvent(event, bundle);
    }

    public void trackScreen() {
        // getClass() gives the runtime subclass, so each activity reports under its own simple
        // class name, for example "SplashActivity".
        analytics.setCurrentScreen(this, getClass().getSimpleName(), null);
    }
}
