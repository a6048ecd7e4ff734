/*
 * Checks the history list, where messages sent from the send screen appear. Rows are listed newest
 * first, and each row shows the number, the text and the sent time. Tapping a row reopens the send
 * screen with those values, and the delete button asks before removing the row. A row with an
 * empty message gets the check-only label, and cancelling the delete dialog keeps the row.
 */
package com.taltezo.sendz.activity.history;

import static com.taltezo.sendz.activity.send.SendTest.install;
import static com.taltezo.sendz.activity.send.SendTest.openSend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.Launch;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.send.SendActivity;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.History;

import io.objectbox.Box;
import lib.android.app.common.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private Box<History> historyBox() {
        return ObjectBoxHolder.getBoxStore().boxFor(History.class);
    }

    private HistoryActivity openHistory(Activity menu) throws Exception {
        menu.findViewById(R.id.menu_card_history).performClick();
        HistoryActivity history = Launch.next(menu);
        Launch.idle(0);
        return history;
    }

    /**
     * The row is looked up by adapter position, so it only works for rows that have been laid out.
     */
    private View row(HistoryActivity history, int position) {
        RecyclerView list = history.findViewById(R.id.message_recycler);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int listed(HistoryActivity history) {
        return ((RecyclerView) history.findViewById(R.id.message_recycler)).getAdapter().getItemCount();
    }

    /**
     * Clicking delete only opens a dialog, whose message is checked here. Confirming or cancelling
     * is left to the caller.
     */
    private void askDelete(View row) {
        row.findViewById(R.id.message_item_delete).performClick();
        assertEquals(row.getContext().getString(R.string.history_delete_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void sentMessagesListNewestFirstReopenAndDelete() throws Exception {
        install("com.whatsapp");
        Activity menu = Launch.menu();
        openSend(menu, "+621", "first").findViewById(R.id.send_process).performClick();
        openSend(menu, "+622", "second").findViewById(R.id.send_process).performClick();
        // Index 1 is the second stored row, "+622". Its created time is what the newest row should
        // show.
        String created = historyBox().getAll().get(1).getCreated();

        HistoryActivity history = openHistory(menu);
        assertEquals(2, listed(history));
        View newest = row(history, 0);
        assertEquals("+622", text(newest, R.id.message_item_title));
        assertEquals("second", text(newest, R.id.message_item_text));
        // The label joins the date and the time with a space. The same text is reused as the
        // subtitle of the reopened send screen.
        String sent = DateUtil.format("EEE, MMM d, yyyy", created) + " " + DateUtil.format("HH:mm:ss", created);
        assertEquals("Sent at " + sent, text(newest, R.id.message_item_created));
        assertEquals("+621", text(row(history, 1), R.id.message_item_title));

        newest.performClick();
        SendActivity send = Launch.next(history);
        assertEquals("+622", ((EditText) send.findViewById(R.id.send_number)).getText().toString());
        assertEquals("second", ((EditText) send.findViewById(R.id.send_message)).getText().toString());
        assertEquals(sent, send.getSupportActionBar().getSubtitle());

        askDelete(newest);
        // Confirming removes the row from both the box and the list, so "+621" moves up to
        // position 0.
        Launch.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, historyBox().count());
        assertEquals("+621", historyBox().getAll().get(0).getNumber());
        assertEquals(1, listed(history));
        assertEquals("+621", text(row(history, 0), R.id.message_item_title));
    }

    @Test
    public void checkOnlyRowIsLabelledAndCancelKeepsIt() throws Exception {
        // This row is stored directly with an empty message. The list labels such a row instead of
        // leaving its text blank.
        historyBox().put(new History("", "+621", "https://api.whatsapp.com/send?phone=621&text=", DateUtil.now()));
        HistoryActivity history = openHistory(Launch.menu());
        View row = row(history, 0);
        assertEquals("No message (check only)", text(row, R.id.message_item_text));

        askDelete(row);
        // The negative button closes the dialog and leaves the row in both the box and the list.
        assertTrue(!Launch.press(DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertEquals(1, historyBox().count());
        assertEquals(1, listed(history));
    }
}
