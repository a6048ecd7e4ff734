/*
 * Splash screen that starts a remote config fetch and, after a fixed delay, uses the stored config
 * to choose between opening the menu and showing an update dialog. The fetch and the check run
 * independently. A successful fetch writes the "sz_config" string through setConfig(), and the
 * delayed check reads whatever getConfig() returns at that moment. That can be the value from an
 * earlier run if the fetch has not yet completed.
 */
package com.taltezo.sendz.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.os.Handler;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.menu.MenuActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import com.google.android.gms.tasks.Task;

public class SplashActivity extends BaseActivity {

    FirebaseRemoteConfig remoteConfig;
    /**
     * Posts the delayed check; onDestroy() clears it so the check cannot run after the activity is
     * gone.
     */
    private final Handler handler = new Handler();

    private void openMenu() {
        openActivity(MenuActivity.class);
        // Finishing keeps the splash out of the back stack behind the menu.
        finish();
    }

    private void checkRemoteConfig() {
        // Check config
        if (getConfig() == null) {
            openMenu();
            return;
        }

        log("setRemoteConfig: getSupport 12 < " + getConfig().getSupport());
        log("setRemoteConfig: getVersion 12 < " + getConfig().getVersion());

        // Message: turn escaped line breaks into real ones
        String message = getConfig().getMessage().replace("\\n", "\n");
        String change = getConfig().getUpdate().replace("\\n", "\n");

        // Check version or support
        boolean forced = false;
        // Example: support 13 gives a forced dialog; support 12 with version 13 gives an optional
        // one; both at or below 12 open the menu directly.
        if (12 < getConfig().getSupport()) {
            forced = true;
        } else if (12 < getConfig().getVersion()) {
            forced = false;
        } else {
            openMenu();
            return;
        }

        showUpdateDialog(forced, message, change);
    }

    private void showUpdateDialog(boolean forced, String message, String change) {
        log("setRemoteConfig: loadUpdate Initiated");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_update));
        // Opens the store page for app_id and finishes. If no activity can handle that, a toast is
        // shown and the splash stays.
        builder.setPositiveButton(getString(R.string.text_update_now), (dialog, which) -> {
            try {
                openPlayStore(getString(R.string.app_id));
                finish();
            } catch (ActivityNotFoundException anfe) {
                showToast(R.string.text_update_more);
            }
        });

        // Message
        if (!message.isEmpty() && !change.isEmpty()) {
            message = message + "\n" + "---------------" + "\n" + "Changelog:" + "\n" + change;
        } else if (!change.isEmpty()) {
            message = getString(R.string.text_update_more) + "\n" + "---------------" + "\n" + "Changelog:" + "\n" + change;
        } else {
            message = getString(R.string.text_update_more);
        }
        builder.setMessage(message);

        // An optional dialog leads to the menu on "later" or on cancel. A forced one cannot be
        // cancelled, so the update button is its only way out.
        if (!forced) {
            builder.setNegativeButton(getString(R.string.text_update_later), (dialog, which) -> openMenu());
            builder.setOnCancelListener(dialog -> openMenu());
        } else {
            builder.setCancelable(false);
        }
        log("setRemoteConfig: loadUpdate is Created");
        // finally, create the alert dialog and show it
        AlertDialog dialog = builder.create();
        log("setRemoteConfig: loadUpdate is Show");
        dialog.show();
    }

    private void scheduleConfigCheck() {
        // The config check runs 2700 ms after start, whether or not the fetch has finished, unless
        // the splash is left before then.
        handler.postDelayed(this::checkRemoteConfig, 2700);
    }

    public void fetchRemoteConfig() {
        log("setRemoteConfig: Initiated");
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // With a 3600 second minimum interval, a fetch within an hour of the last one uses cached
        // values. setDefaults supplies "sz_config" from R.xml.config until a fetched value is
        // activated.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(3600L)
                .build();
        remoteConfig.setConfigSettings(configSettings);
        remoteConfig.setDefaults(R.xml.config);
        log("setRemoteConfig: getDefault " + remoteConfig.getString("sz_config"));
        log("setRemoteConfig: fetchAndActivate");
        Task<Boolean> task = remoteConfig.fetchAndActivate();
        // Both listeners are bound to this activity, so they are dropped when it stops. A failed
        // fetch leaves the stored config unchanged.
        task.addOnFailureListener(this, e -> {
            log("setRemoteConfig: onFailure " + e.getLocalizedMessage());
            log("setRemoteConfig: END is NOT Successful");
        });

        task.addOnCompleteListener(this, completed -> {
            log("setRemoteConfig: onComplete " + completed.isSuccessful());
            if (completed.isSuccessful()) {
                log("setRemoteConfig: getConfig " + remoteConfig.getString("sz_config"));
                setConfig(remoteConfig.getString("sz_config"));
                log("setRemoteConfig: END is Successful");
            } else {
                log("setRemoteConfig: END is NOT Successful");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullScreen();

        setContentView(R.layout.activity_splash);

        hideActionBar();

        fetchRemoteConfig();

        // Check Delay
        scheduleConfigCheck();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
