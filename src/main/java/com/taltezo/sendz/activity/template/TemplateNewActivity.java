/*
 * Creates a new Template or edits an existing one, chosen by the "APP_TEMPLATE" long extra. A
 * value of 0, or no extra, means a new template; any other value is loaded from the Box and fills
 * the title and message inputs. Saving writes through the Box, shows a toast and finishes the
 * screen. An edit keeps the stored status, type and creation time and stamps a new update time.
 * The menu clears both inputs, and the paste buttons fill either one from the clipboard.
 */
package com.taltezo.sendz.activity.template;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.R;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.Template;

import io.objectbox.Box;
import lib.android.app.common.util.DateUtil;

public class TemplateNewActivity extends BaseActivity {

    private Box<Template> templateBox;
    /**
     * 0 marks new-template mode. It is set once in onCreate and read by saveTemplate to pick
     * between insert and update.
     */
    private long templateId;
    /**
     * Set only when templateId is nonzero. It supplies the fields that an update carries over
     * unchanged.
     */
    private Template template;
    private EditText titleInput, messageInput;

    private void saveNewTemplate(String title, String message, String created) {
        // No id is given, so the Box assigns one on put and a new row is stored.
        Template template = new Template(title, message, created);

        templateBox.put(template);
    }

    private void updateTemplate(long id, String title, String message,
                                boolean status, String type,
                                String created, String updated) {
        // Passing the existing id makes put overwrite the stored entity instead of adding another
        // one.
        Template template = new Template(id, title, message, status, type, created, updated);

        templateBox.put(template);
    }

    /**
     * Returns the text of the first item of the primary clip. It returns "" when there is no
     * clipboard service, no clip, no item, or an item without text, so callers can pass the result
     * straight to setText.
     */
    private String readClipboard() {
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard == null) {
            return "";
        }

        final ClipData clip = clipboard.getPrimaryClip();

        if (clip == null) {
            return "";
        }

        final ClipData.Item item = clip.getItemAt(0);

        if (item == null) {
            return "";
        }

        final CharSequence s = item.getText();

        if (s == null) {
            return "";
        }

        // Converts any CharSequence, including styled text, into a plain String.
        return String.valueOf(s);
    }

    private void saveTemplate(String title, String message) {
        // Example: opened with "APP_TEMPLATE" = 7, this takes the update branch. Status, type and
        // created come from template 7, and only updated gets the current time.
        if (templateId == 0) {
            saveNewTemplate(title, message, DateUtil.now());
        } else {
            updateTemplate(templateId,
                    title, message,
                    template.isStatus(),
                    template.getType(),
                    template.getCreated(),
                    DateUtil.now()
            );
        }

        showToast(title + " is successfully saved!");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);
        setupToolbar();

        setTitle(R.string.template_new);

        final Button button = findViewById(R.id.template_process);
        titleInput = findViewById(R.id.template_edit_title);
        messageInput = findViewById(R.id.template_edit_message);

        templateBox = ObjectBoxHolder.getBoxStore().boxFor(Template.class);

        // Reads the extra and tests it in one step. A nonzero id switches the title and pre-fills
        // both inputs from the stored template.
        if ((templateId = getIntent().getLongExtra("APP_TEMPLATE", 0L)) != 0) {
            setTitle(R.string.template_update);

            log("Box: getId " + templateId);

            template = templateBox.get(templateId);

            titleInput.setText(template.getTitle());
            messageInput.setText(template.getMessage());
        }

        button.setOnClickListener((v) -> {
            setViewBounce(v);
            // Only the title is required. It is trimmed before saving, while the message is stored
            // exactly as typed, including surrounding spaces.
            if (titleInput.getText().toString().isEmpty()) {
                showToast("Phone field cannot be empty");
            } else {
                saveTemplate(
                        titleInput.getText().toString().trim(),
                        messageInput.getText().toString()
                );
            }
        });

        initAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_send, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the clear item is handled here; every other item goes to the base class.
        if (item.getItemId() == R.id.menu_clear) {
            titleInput.setText("");
            messageInput.setText("");
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * One click handler serves both paste buttons, told apart by view id. Any other id does
     * nothing.
     */
    public void onPasteClick(View view) {
        setViewBounce(view);
        switch (view.getId()) {
            case R.id.template_paste_title:
                titleInput.setText(readClipboard());
                break;
            case R.id.template_paste_message:
                messageInput.setText(readClipboard());
                break;
        }
    }
}
