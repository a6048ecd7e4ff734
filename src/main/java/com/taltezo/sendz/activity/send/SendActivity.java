/*
 * Opens a chat for each comma-separated number in the messaging app's package, with the typed
 * message, and saves one History row per opened chat. On start, intent extras fill the number, the
 * message and the toolbar subtitle; without extras, the drafts saved on the last pause are used
 * instead. onPause writes both fields back as drafts, so whatever is on screen when the activity
 * leaves becomes the next draft.
 */
package com.taltezo.sendz.activity.send;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.database.PrefKeys;
import com.taltezo.sendz.entity.History;

import io.objectbox.Box;
import lib.android.app.common.util.DateUtil;
import lib.android.app.common.util.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Opens a chat with each number in the messaging app that getAppPackage() names, and keeps a
 * History row for each. Extras (CONSTANT_INTENT message, _2 title or sent time, _3 numbers, _4
 * path, _5 group name) fill the fields; without them the stored draft does.
 */
public class SendActivity extends BaseActivity {

    private EditText numberEdit, messageEdit;
    private Box<History> historyBox;

    /**
     * A missing extra becomes an empty string, so later code can call isEmpty without a null
     * check.
     */
    private String readExtra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send);
        setupToolbar();
        setTitle(R.string.menu_send);

        numberEdit = findViewById(R.id.send_number);
        messageEdit = findViewById(R.id.send_message);
        historyBox = ObjectBoxHolder.getBoxStore().boxFor(History.class);

        if (getIntent().getExtras() != null) {
            messageEdit.setText(readExtra("CONSTANT_INTENT"));
            numberEdit.setText(readExtra("CONSTANT_INTENT_3"));
            // The group name takes priority over the second extra. For example, if only
            // CONSTANT_INTENT_2 is set, that title or sent time becomes the subtitle.
            String subtitle = readExtra("CONSTANT_INTENT_5").isEmpty() ? readExtra("CONSTANT_INTENT_2") : readExtra("CONSTANT_INTENT_5");
            if (!subtitle.isEmpty()) setToolbarSubtitle(subtitle);
        } else {
            numberEdit.setText(getDraft());
            messageEdit.setText(getDraftText());
        }

        initAds();
        loadInterstitialAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The drafts are written on every pause, including after fields filled from extras or
        // cleared from the menu, so the next launch without extras shows whatever was last on
        // screen.
        setDraft(readText(numberEdit));
        setDraftText(readText(messageEdit));
    }

    public void onProcess(View view) {
        setViewBounce(view);
        hideKeyboard(view);
        String message = readText(messageEdit);
        // Only the number is required. An empty message is allowed and opens a chat with empty
        // text.
        if (readText(numberEdit).trim().isEmpty()) {
            showToast(R.string.send_validation_number);
            return;
        }
        logSelectContent(PrefKeys.selectDataKey, PrefKeys.dataNumberKey);
        logSelectContent(PrefKeys.selectDataKey, PrefKeys.dataMessageKey);

        for (String number : StringUtil.split(readText(numberEdit), ",")) {
            // Every non-digit is stripped from the number, so " +62 812-3" becomes "628123". The
            // message is URL-encoded, so spaces become "+" and line breaks become "%0A".
            String path = "https://api.whatsapp.com/send?phone=" + number.replaceAll("\\D", "") + "&text=" + encode(message);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(path));
            intent.setPackage(getAppPackage());
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                showToast(R.string.send_not_installed);
                return;
            }
            // The row keeps the number as typed, without stripping it, together with the exact
            // path that was opened.
            historyBox.put(new History(message, number, path, DateUtil.now()));
        }
        showInterstitialAd();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch does not run in
            // practice.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_clear) {
            numberEdit.setText("");
            messageEdit.setText("");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
