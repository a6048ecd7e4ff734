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

import f.d.e.e_2;

import i.a.a.a.f.c;
import i.a.a.a.h.h_2;

@SuppressLint("Registered")
public class BaseActivity extends i.a.a.a.a {

    /**
     * Assigned in onCreate. logSelectContent, logEvent and trackScreen all use it without a null
     * check, so they must not run before onCreate.
     */
    private FirebaseAnalytics analytics;

    private AdView adView;
    private InterstitialAd interstitialAd;

    /**
     * Reads and parses the stored JSON again on every call. Callers such as SplashActivity treat a
     * null result as "no config stored".
     */
    public Config getConfig() {
        String json = h_2.d("CONFIG_DATA");
        return new e_2().i(json, Config.class);
    }

    public String getDraft() {
        return h_2.d("APP_DRAFT");
    }

    public String getDraftText() {
        return h_2.d("APP_DRAFT_TEXT");
    }

    public String getAppPackage() {
        // Falls back to "com.whatsapp" when no package has been stored yet.
        return h_2.e("APP_PACKAGE", "com.whatsapp");
    }

    public boolean isProUser() {
        // Defaults to false, so a fresh install is treated as non-pro and gets ads.
        return h_2.b("DATA_PRO_USER", false);
    }

    public void setConfig(String config) {
        h_2.h("CONFIG_DATA", config);
    }

    public void setDraft(String draft) {
        h_2.h("APP_DRAFT", draft);
    }

    public void setDraftText(String draftText) {
        h_2.h("APP_DRAFT_TEXT", draftText);
    }

    public void setAppPackage(String appPackage) {
        h_2.h("APP_PACKAGE", appPackage);
    }

    public void setProOrder(String order) {
        h_2.h("DATA_PRO_ORDER", order);
    }

    public void setProUser(boolean active) {
        h_2.g("DATA_PRO_USER", active);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) g0();

        // Analytics must be assigned before trackScreen runs. onResume also calls trackScreen,
        // which is only safe because onCreate always runs before the first onResume.
        Q();

        // Analytics
        analytics = FirebaseAnalytics.getInstance(this);
        trackScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar Up arrow is handled the same as the Back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.menu_feedback) {
            logSelectContent(PrefKeys.selectMenuKey, PrefKeys.menuFeedbackKey);
            p0(
                    R.string.dialog_feedback,
                    R.string.dialog_feedback_text,
                    R.string.dialog_email,
                    R.string.dialog_feedback,
                    new c.f_2() {
                        @Override
                        public void a() {
                            // The dialog's two callbacks each log which feedback channel was
                            // chosen before opening it: a() opens email, b() opens the web link.
                            logEvent(PrefKeys.selectFeedbackKey, PrefKeys.feedbackEmailKey, PrefKeys.feedbackEmailKey);
                            Y(getString(R.string.app_email), "[FEEDBACK] " + getString(R.string.app_name));
                        }

                        @Override
                        public void b() {
                            logEvent(PrefKeys.selectFeedbackKey, PrefKeys.feedbackWebKey, PrefKeys.feedbackWebKey);
                            d0(getString(R.string.link_feedback));
                        }
                    }
            );
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Called again on every resume, so returning to this screen counts as a new screen view.
        trackScreen();
        super.onResume();
    }

    /**
     * Must be called after setContentView, because the banner is looked up in the current layout.
     * The interstitial is only created here; loadInterstitialAd must be called before one can be
     * shown.
     */
    public void initAds() {
        f0("adsGoogle: onInitial");
        // Start AdMob to load ads
        MobileAds.a(this, getString(R.string.ad_mob_google_id));

        adView = findViewById(R.id.adView);

        // Pro users get a hidden banner. loadBannerAd also returns early for them, so no banner
        // request is made.
        if (isProUser()) adView.setVisibility(View.GONE);

        loadBannerAd();

        // Create the InterstitialAd and set the adUnitId.
        interstitialAd = new InterstitialAd(getApplicationContext());

        // Defined the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.ad_mob_google_interstitial));
    }

    public void loadBannerAd() {
        f0("adsGoogleBanner: onInitial");
        // The pro flag is read on each call, so after setProUser(true) no new requests are made.
        if (isProUser()) return;

        if (adView != null) {
            // Start loading ads here
            f0("adsGoogleBanner: onRequest");
            adView.loadAd(new AdRequest.Builder().d());
            // This listener only records banner events; it never triggers a reload.
            adView.setAdListener(new AdListener() {
                @Override
                public void f() {
                    // Code to be executed when the ad is closed.
                    f0("adsGoogleBanner: onAdClosed");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    f0("adsGoogleBanner: onAdFailedToLoad " + errorCode);
                }

                @Override
                public void j() {
                    // Code to be executed when the user has left the app.
                    f0("adsGoogleBanner: onAdLeftApplication");
                }

                @Override
                public void k() {
                    // Code to be executed when an ad finishes loading.
                    f0("adsGoogleBanner: onAdLoaded");
                }

                @Override
                public void l() {
                    // Code to be executed when the ad is displayed.
                    f0("adsGoogleBanner: onAdOpened");
                }
            });
        }
    }

    public void loadInterstitialAd() {
        f0("adsGoogleInterstitial: onInitial");
        if (isProUser()) return;

        if (interstitialAd != null) {
            // Start loading ads here
            interstitialAd.loadAd(new AdRequest.Builder().d());
            // Every event except load-finished requests a new interstitial. After one is opened,
            // closed or fails, another load starts straight away, so a later show can find one
            // ready.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void f() {
                    // Code to be executed when the ad is closed.
                    f0("adsGoogleInterstitial: onAdClosed");
                    loadInterstitialAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    f0("adsGoogleInterstitial: onAdFailedToLoad " + errorCode);
                    loadInterstitialAd();
                }

                @Override
                public void j() {
                    // Code to be executed when the user has left the app.
                    f0("adsGoogleInterstitial: onAdLeftApplication");
                    loadInterstitialAd();
                }

                @Override
                public void k() {
                    // Code to be executed when an ad finishes loading.
                    f0("adsGoogleInterstitial: onAdLoaded");
                }

                @Override
                public void l() {
                    // Code to be executed when the ad is displayed.
                    f0("adsGoogleInterstitial: onAdOpened");
                    loadInterstitialAd();
                }
            });
        }
    }

    /**
     * Shows the ad only when the check passes. Otherwise it just requests a load, so nothing is
     * shown on this call.
     */
    public void showInterstitialAd() {
        f0("adsGoogleInterstitialShow: onInitial");
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.i();
        } else loadInterstitialAd();
    }

    public void logSelectContent(String type, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", type);
        // item_id and item_name both carry the same name value.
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
        // Uses the runtime subclass name, so each screen reports under its own name, e.g.
        // "SplashActivity" or "GroupListActivity".
        analytics.setCurrentScreen(this, getClass().getSimpleName(), null);
    }
}
