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

import f.d.b.b.f.h_2;

public class SplashActivity extends BaseActivity {

    FirebaseRemoteConfig remoteConfig;

    private void openMenu() {
        U(MenuActivity.class);
        finish();
    }

    private void checkRemoteConfig() {
        // Check config
        if (getConfig() == null) {
            openMenu();
            return;
        }

        f0("setRemoteConfig: getSupport 12 < " + getConfig().getSupport());
        f0("setRemoteConfig: getVersion 12 < " + getConfig().getVersion());

        // Message: turn escaped line breaks into real ones
        String message = getConfig().getMessage().replace("\\n", "\n");
        String change = getConfig().getUpdate().replace("\\n", "\n");

        // Check version or support
        boolean show = false;
        // support above 12 gives a forced dialog. Otherwise, version above 12 gives an optional
        // one. Otherwise the menu opens. Example: support 13 is forced; support 12 with version 13
        // is optional; support 12 with version 12 goes to the menu.
        if (12 < getConfig().getSupport()) {
            show = true;
        } else if (12 < getConfig().getVersion()) {
            show = false;
        } else {
            openMenu();
            return;
        }

        showUpdateDialog(show, message, change);
    }

    private void showUpdateDialog(boolean show, String message, String change) {
        f0("setRemoteConfig: loadUpdate Initiated");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.text_update));
        builder.setPositiveButton(getString(R.string.text_update_now), (dialog, which) -> {
            try {
                // The activity finishes only if the call does not throw. On
                // ActivityNotFoundException it stays open with the dialog closed.
                Z(R.string.app_id);
                finish();
            } catch (ActivityNotFoundException anfe) {
                j0(R.string.text_update_more);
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

        // The optional dialog reaches the menu via "later" or cancel. The forced dialog cannot be
        // cancelled and has no button leading to the menu.
        if (!show) {
            builder.setNegativeButton(getString(R.string.text_update_later), (dialog, which) -> openMenu());
            builder.setOnCancelListener(dialog -> openMenu());
        } else {
            builder.setCancelable(false);
        }
        f0("setRemoteConfig: loadUpdate is Created");
        // finally, create the alert dialog and show it
        AlertDialog dialog = builder.create();
        f0("setRemoteConfig: loadUpdate is Show");
        dialog.show();
    }

    private void scheduleConfigCheck() {
        // The config check runs 2700 ms after start, whether or not the fetch has finished.
        new Handler().postDelayed(this::checkRemoteConfig, 2700);
    }

    public void fetchRemoteConfig() {
        f0("setRemoteConfig: Initiated");
        remoteConfig = FirebaseRemoteConfig.e();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        configSettings.e(3600L);
        FirebaseRemoteConfigSettings configMap = configSettings.d();
        remoteConfig.o(configMap);
        remoteConfig.p(R.xml.config);
        f0("setRemoteConfig: getDefault " + remoteConfig.g("sz_config"));
        f0("setRemoteConfig: fetchAndActivate");
        h_2 task = remoteConfig.d();
        task.d(this, e -> {
            f0("setRemoteConfig: onFailure " + e.getLocalizedMessage());
            f0("setRemoteConfig: END is NOT Successful");
        });

        // Only a successful fetch stores sz_config. A failure leaves any config stored on an
        // earlier run in place.
        task.b(this, task1 -> {
            f0("setRemoteConfig: onComplete " + task1.p());
            if (task1.p()) {
                f0("setRemoteConfig: getConfig " + remoteConfig.g("sz_config"));
                String value = remoteConfig.g("sz_config");
                setConfig(value);
                f0("setRemoteConfig: END is Successful");
            } else {
                f0("setRemoteConfig: END is NOT Successful");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        S();

        setContentView(R.layout.activity_splash);

        T();

        fetchRemoteConfig();

        // Check Delay
        scheduleConfigCheck();
    }
}
