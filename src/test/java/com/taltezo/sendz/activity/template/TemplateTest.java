/*
 * Robolectric tests for the template list and its editor, seeding and checking templates straight
 * in the ObjectBox Template box. store() writes a template with status true, type "kind" and the
 * given created and updated times, so the edit test can check that those fields survive. The list
 * is opened from the menu's template card and the editor from the control beside the recycler;
 * row() idles before looking up a row so its view exists. The cases cover creating, editing and
 * deleting, the send action in single and group mode, paste and clear in the editor, the
 * empty-title refusal, and how the created and updated times are shown.
 */
package com.taltezo.sendz.activity.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.Launch;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.send.SendActivity;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.Template;

import io.objectbox.Box;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TemplateTest {

    /**
     * A fixed timestamp in the stored "yyyy-MM-dd HH:mm:ss" form, so created and updated values
     * can be compared and their display checked.
     */
    private static final String PAST = "2020-01-02 03:04:05";

    private Box<Template> box() {
        return ObjectBoxHolder.getBoxStore().boxFor(Template.class);
    }

    /**
     * ObjectBox put assigns the entity's id, which the edit and delete tests read back through
     * getId().
     */
    private Template store(String title, String message, String created, String updated) {
        Template template = new Template(title, message, true, "kind", created, updated);
        box().put(template);
        return template;
    }

    /** The menu's template card, as the user opens the list. */
    private ActivityController<TemplateActivity> openList() throws Exception {
        // Returns the controller, not the activity, so a test can drive the list's lifecycle.
        Activity menu = Launch.menu();
        menu.findViewById(R.id.menu_card_template).performClick();
        return Launch.nextController(menu);
    }

    /**
     * Idles first, because findViewHolderForAdapterPosition returns null for a row not yet laid
     * out.
     */
    private View row(Activity list, int position) {
        Launch.idle(0);
        RecyclerView recycler = list.findViewById(R.id.message_recycler);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private TemplateNewActivity openNew(TemplateActivity list) throws Exception {
        ((ViewGroup) list.findViewById(R.id.message_recycler).getParent()).getChildAt(0).performClick();
        return Launch.next(list);
    }

    private void type(Activity activity, String title, String message) {
        ((EditText) activity.findViewById(R.id.template_edit_title)).setText(title);
        ((EditText) activity.findViewById(R.id.template_edit_message)).setText(message);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void emptyListShowsHintAndNewTemplateIsListedOnReturn() throws Exception {
        ActivityController<TemplateActivity> controller = openList();
        TemplateActivity list = controller.get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.data_recycler_empty).getVisibility());
        assertTrue(text(list, R.id.data_recycler_empty).startsWith("Your template is empty."));

        TemplateNewActivity editor = openNew(list);
        // A new template uses the template_new title; an edit uses template_update.
        assertEquals(list.getString(R.string.template_new), editor.getTitle().toString());
        // Surrounding spaces are typed in both fields: the title is stored trimmed, the message as
        // typed.
        type(editor, "  Greeting  ", " Hello there ");
        editor.findViewById(R.id.template_process).performClick();

        assertTrue(editor.isFinishing());
        Template saved = box().getAll().get(0);
        assertEquals("Greeting", saved.getTitle());
        assertEquals(" Hello there ", saved.getMessage());
        assertFalse(saved.getCreated().isEmpty());
        // On creation the created and updated times are equal.
        assertEquals(saved.getCreated(), saved.getUpdated());
        assertEquals("Greeting is successfully saved!", ShadowToast.getTextOfLatestToast());

        // Pausing and resuming the list reloads it, so the hint hides and the new template is
        // listed.
        controller.pause().resume();
        assertEquals(View.GONE, list.findViewById(R.id.data_recycler_empty).getVisibility());
        assertEquals("Greeting", ((TextView) row(list, 0).findViewById(R.id.message_item_title)).getText().toString());
    }

    @Test
    public void editUpdatesTheTemplateInPlace() throws Exception {
        // Seeded with equal old times so a changed updated time shows the edit wrote a new one.
        Template old = store("Old", "old text", PAST, PAST);
        TemplateActivity list = openList().get();
        row(list, 0).findViewById(R.id.message_item_edit).performClick();
        TemplateNewActivity editor = Launch.next(list);

        assertEquals(list.getString(R.string.template_update), editor.getTitle().toString());
        assertEquals("Old", text(editor, R.id.template_edit_title));
        assertEquals("old text", text(editor, R.id.template_edit_message));
        type(editor, "New ", "new text");
        editor.findViewById(R.id.template_process).performClick();

        // Still one template with the same id: the edit updates in place, keeping status, type and
        // created, and changes only title, message and updated.
        assertEquals(1, box().count());
        Template saved = box().get(old.getId());
        assertEquals("New", saved.getTitle());
        assertEquals("new text", saved.getMessage());
        assertTrue(saved.isStatus());
        assertEquals("kind", saved.getType());
        assertEquals(PAST, saved.getCreated());
        assertFalse(PAST.equals(saved.getUpdated()));
    }

    @Test
    public void deleteRemovesFromBoxAndListAtOnce() throws Exception {
        store("First", "one", PAST, PAST);
        Template second = store("Second", "two", PAST, PAST);
        TemplateActivity list = openList().get();

        // Deleting the first row removes it from the box and from the adapter without reopening
        // the list.
        row(list, 0).findViewById(R.id.message_item_delete).performClick();

        assertEquals(1, box().count());
        assertEquals(second.getId(), box().getAll().get(0).getId());
        RecyclerView recycler = list.findViewById(R.id.message_recycler);
        assertEquals(1, recycler.getAdapter().getItemCount());
        assertEquals("Second", ((TextView) row(list, 0).findViewById(R.id.message_item_title)).getText().toString());
    }

    @Test
    public void sendFromRowOpensSendActivityWithTheTemplate() throws Exception {
        store("Title", "Body", PAST, PAST);
        TemplateActivity list = openList().get();
        assertEquals(list.getString(R.string.item_template_send), ((TextView) row(list, 0).findViewById(R.id.message_item_send)).getText().toString());

        row(list, 0).findViewById(R.id.message_item_send).performClick();

        // In single mode the send intent carries the body in CONSTANT_INTENT and the title in
        // CONSTANT_INTENT_2, with empty group extras.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(SendActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Body", intent.getStringExtra("CONSTANT_INTENT"));
        assertEquals("Title", intent.getStringExtra("CONSTANT_INTENT_2"));
        assertEquals("", intent.getStringExtra("CONSTANT_INTENT_3"));
        assertEquals("", intent.getStringExtra("CONSTANT_INTENT_5"));
    }

    @Test
    public void groupModeUsesBroadcastWordingAndPassesTheGroup() throws Exception {
        store("Title", "Body", PAST, PAST);
        BaseActivity menu = (BaseActivity) Launch.menu();
        // Opening the list with a group name and numbers switches it to broadcast wording and a
        // "use" label on each row.
        menu.launchWithData(TemplateActivity.class, "Team", "111,222");
        TemplateActivity list = Launch.next(menu);

        assertEquals("Team's " + list.getString(R.string.broadcast_subtitle), list.getSupportActionBar().getSubtitle().toString());
        assertEquals(list.getString(R.string.broadcast_title_template), list.getSupportActionBar().getTitle().toString());
        TextView send = row(list, 0).findViewById(R.id.message_item_send);
        assertEquals(list.getString(R.string.item_template_use), send.getText().toString());

        send.performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // In group mode the numbers go in CONSTANT_INTENT_3 and the group name in
        // CONSTANT_INTENT_5.
        assertEquals("111,222", intent.getStringExtra("CONSTANT_INTENT_3"));
        assertEquals("Team", intent.getStringExtra("CONSTANT_INTENT_5"));
    }

    @Test
    public void pasteFillsTheFieldFromTheClipboard() throws Exception {
        TemplateNewActivity editor = openNew(openList().get());
        type(editor, "typed", "typed");

        // The clipboard is still empty, so pasting empties the typed title.
        editor.findViewById(R.id.template_paste_title).performClick();
        assertEquals("", text(editor, R.id.template_edit_title));

        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        // After a clip is set, pasting into the message fills only that field; the title stays
        // empty until its own paste.
        clipboard.setPrimaryClip(ClipData.newPlainText("label", "copied"));
        editor.findViewById(R.id.template_paste_message).performClick();
        assertEquals("copied", text(editor, R.id.template_edit_message));
        assertEquals("", text(editor, R.id.template_edit_title));

        editor.findViewById(R.id.template_paste_title).performClick();
        assertEquals("copied", text(editor, R.id.template_edit_title));
    }

    @Test
    public void clearEmptiesBothFieldsAndStoresNothing() throws Exception {
        TemplateNewActivity editor = openNew(openList().get());
        type(editor, "typed", "typed");

        // The clear item is handled, empties both fields and stores nothing.
        assertTrue(shadowOf(editor).clickMenuItem(R.id.menu_clear));
        assertEquals("", text(editor, R.id.template_edit_title));
        assertEquals("", text(editor, R.id.template_edit_message));
        assertEquals(0, box().count());
    }

    @Test
    public void emptyTitleShowsToastAndSavesNothing() throws Exception {
        TemplateNewActivity editor = openNew(openList().get());
        type(editor, "", "a message");

        editor.findViewById(R.id.template_process).performClick();

        // An empty title is refused with a toast, nothing is stored and the editor stays open.
        assertEquals("Phone field cannot be empty", ShadowToast.getTextOfLatestToast());
        assertEquals(0, box().count());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void createdLineAddsUpdatedOnlyWhenTheTimesDiffer() throws Exception {
        // Rows appear in stored order; only the second row's times differ.
        store("Same", "one", PAST, PAST);
        store("Changed", "two", PAST, "2020-01-03 04:05:06");
        TemplateActivity list = openList().get();

        // The stored time is shown in a day, month, date and year form; an updated line is added
        // on a new line only when updated differs from created.
        assertEquals("Created at Thu, Jan 2, 2020 03:04:05",
                ((TextView) row(list, 0).findViewById(R.id.message_item_created)).getText().toString());
        assertEquals("Created at Thu, Jan 2, 2020 03:04:05\nUpdated at Fri, Jan 3, 2020 04:05:06",
                ((TextView) row(list, 1).findViewById(R.id.message_item_created)).getText().toString());
    }
}
