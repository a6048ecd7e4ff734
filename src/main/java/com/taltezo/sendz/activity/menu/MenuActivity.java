/*
 * Main menu that routes card taps to the app's screens, store page, sharing, links and feedback,
 * and chooses between the WhatsApp and WhatsApp Business packages. onCreate links the views, hides
 * the switch card when the Business package is not installed, checks the switch when the stored
 * package is the Business one, swaps the pro card text and image for pro users, and loads ads.
 * onMenuClick dispatches on the view id, and the switch case saves the chosen package through
 * setAppPackage. Back asks for confirmation before finishing.
 */
package com.taltezo.sendz.activity.menu;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.data.GroupListActivity;
import com.taltezo.sendz.activity.history.HistoryActivity;
import com.taltezo.sendz.activity.send.SendActivity;
import com.taltezo.sendz.activity.template.TemplateActivity;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.History;

import lib.android.app.common.dialog.ConfirmDialog;
import lib.android.app.common.util.GreetingUtil;
import lib.android.app.common.util.StringUtil;

import java.util.Calendar;

public class MenuActivity extends BaseActivity {

    // Views defined
    private TextView greetingText;
    /**
     * Its checked state is read from the stored package only in onCreate; toggling it writes the
     * package back in onMenuClick.
     */
    private Switch businessSwitch;

    // Check package is installed
    private boolean isWhatsAppBusinessInstalled(PackageManager pm) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which
            // becomes the false result; flag 0 asks for no extra details.
            pm.getPackageInfo("com.whatsapp.w4b", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // Check for WhatsApp Business
    private void setupViews() {
        // Without the Business package the whole switch card is hidden, so the package cannot be
        // changed from this screen.
        if (!isWhatsAppBusinessInstalled(getPackageManager())) {
            findViewById(R.id.menu_card_switch).setVisibility(View.GONE);
        }

        // The greeting is computed from the current time but the view is left hidden.
        greetingText.setVisibility(View.GONE);
        greetingText.setText(GreetingUtil.getGreeting(Calendar.getInstance()));
    }

    private void openHistory() {
        io.objectbox.Box<History> historyBox = ObjectBoxHolder.getBoxStore().boxFor(History.class);
        // All records are loaded just to be counted, and getAll runs twice.
        log("loadHistory: " + historyBox.getAll().size());
        // An empty history shows a dialog instead of opening HistoryActivity.
        if (historyBox.getAll().size() > 0) {
            openActivity(HistoryActivity.class);
        } else {
            showMessageDialog("Empty History", "Your history is still empty!", "Back");
        }
    }

    @Override
    public void onBackPressed() {
        // The negative button does nothing and leaves the menu open; only the positive one
        // finishes the activity.
        showConfirmDialog(R.string.dialog_exit, R.string.dialog_exit_text, R.string.dialog_exit_back, R.string.dialog_exit, new ConfirmDialog.Listener() {
            @Override
            public void onNegative() {
            }

            @Override
            public void onPositive() {
                finish();
            }
        });
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        // Toolbar
        setupToolbar();

        // Set Views
        businessSwitch = findViewById(R.id.menu_switch);
        greetingText = findViewById(R.id.menu_greet);
        // setupViews uses greetingText, so the lookups above must come first.
        setupViews();

        // Check if using business or not
        if (StringUtil.isEqual(getAppPackage(), "com.whatsapp.w4b"))
            businessSwitch.setChecked(true);

        // Check whether pro user or not
        if (isProUser()) {
            ((TextView) findViewById(R.id.menu_pro_text)).setText(R.string.menu_pro_activated);
            ((ImageView) findViewById(R.id.menu_pro_image)).setImageResource(R.drawable.ic_menu_pro_activated);
        }

        // Load ads
        initAds();
    }

    // Set Menu button action
    public void onMenuClick(View view) {
        setViewBounce(view);
        switch (view.getId()) {
            case R.id.menu_card_send:
                openActivity(SendActivity.class);
                break;
            case R.id.menu_card_template:
                openActivity(TemplateActivity.class);
                break;
            case R.id.menu_card_broadcast:
                openActivity(GroupListActivity.class);
                break;
            case R.id.menu_card_history:
                openHistory();
                break;
            case R.id.menu_card_pro:
            // The pro and donate cards both open SupportActivity.
            case R.id.menu_card_donate:
                openActivity(SupportActivity.class);
                break;
            case R.id.menu_card_rate:
                openPlayStore(getString(R.string.app_id));
                break;
            case R.id.menu_card_tell_friend:
                shareText("Share SendZ", "Let's try SendZ Now!\nSend Direct WhatsApp Message Easily.\n\nAvailable on Google Play Store (Totally FREE)\nDownload: get.example/mobile");
                break;
            case R.id.menu_card_more:
                openUrl(getString(R.string.link_more_apps));
                break;
            case R.id.menu_card_feedback:
                // The negative button, labelled as email, sends a feedback mail with the app name
                // in the subject; the positive one opens the feedback link.
                showConfirmDialog(R.string.dialog_feedback, R.string.dialog_feedback_text, R.string.dialog_email, R.string.dialog_feedback, new ConfirmDialog.Listener() {
                    @Override
                    public void onNegative() {
                        sendEmail(getString(R.string.app_email), "[FEEDBACK] " + getString(R.string.app_name));
                    }

                    @Override
                    public void onPositive() {
                        openUrl(getString(R.string.link_feedback));
                    }
                });
                break;
            case R.id.terms_term:
                openUrl(getString(R.string.terms_term_url));
                break;
            case R.id.terms_policy:
                openUrl(getString(R.string.terms_privacy_url));
                break;
            case R.id.menu_switch:
                String targetPackage;
                // The switch has already changed state when the tap arrives, so checked means the
                // user just chose Business and its package is saved; unchecked saves the standard
                // package.
                if (businessSwitch.isChecked()) {
                    showMessage("SendZ will use WhatsApp Business!");
                    targetPackage = "com.whatsapp.w4b";
                } else {
                    showMessage("SendZ will use WhatsApp Messenger!");
                    targetPackage = "com.whatsapp";
                }
                setAppPackage(targetPackage);
                break;
        }
    }
}
