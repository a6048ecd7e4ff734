/*
 * Checks the feedback item in the send screen's options menu, which is reached from the menu's
 * send card. Each choice is checked in turn. The negative button logs an email choice and starts a
 * wrapped intent whose subject is checked. The positive button logs a web choice and opens the
 * feedback link. Both checks read the last message logged under the "Analytics" tag.
 */
package com.taltezo.sendz;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * This reads the newest entry, so it must be called right after the action whose event is
     * checked. It throws if nothing has been logged under that tag.
     */
    private static String lastEvent() {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("Analytics");
        return events.get(events.size() - 1).msg;
    }

    @Test
    public void optionsMenuFeedbackLogsAndOpensEachChannel() throws Exception {
        Activity menu = Launch.menu();
        menu.findViewById(R.id.menu_card_send).performClick();
        Activity send = Launch.next(menu);

        assertTrue(shadowOf(send).clickMenuItem(R.id.menu_feedback));
        assertTrue(lastEvent().matches("select_content .*menu_feedback.*"));
        TextView text = Launch.press(BUTTON_NEGATIVE).findViewById(android.R.id.message);
        assertEquals(send.getString(R.string.dialog_feedback_text), text.getText().toString());
        assertTrue(lastEvent().matches("select_feedback .*feedback_email.*"));
        // The email is wrapped as the EXTRA_INTENT of the started intent, so the subject is read
        // from the inner intent.
        Intent email = shadowOf(send).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("[FEEDBACK] SendZ", email.getStringExtra(Intent.EXTRA_SUBJECT));

        shadowOf(send).clickMenuItem(R.id.menu_feedback);
        Launch.press(BUTTON_POSITIVE);
        assertTrue(lastEvent().matches("select_feedback .*feedback_web.*"));
        assertEquals(send.getString(R.string.link_feedback), shadowOf(send).getNextStartedActivity().getDataString());
    }
}
