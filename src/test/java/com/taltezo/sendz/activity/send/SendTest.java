/*
 * Robolectric tests that drive SendActivity and check the chat intents it starts and the History
 * rows it stores. checkActivities(true) makes the shadow application fail on intents that no
 * installed activity can handle, so tests that expect a send first call install() with a fake
 * messaging app. The cases cover sending a template to each number of a group, refusing an empty
 * number while keeping the draft, routing through the business app after the menu switch, and
 * storing nothing when no messaging app is present. install() and openSend() are public static so
 * other tests can reuse them.
 */
package com.taltezo.sendz.activity.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.Launch;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.template.TemplateActivity;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.History;
import com.taltezo.sendz.entity.Template;

import io.objectbox.Box;
import lib.android.app.common.util.DateUtil;
import lib.android.app.common.util.StringUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendTest {

    /**
     * Fetched fresh in setUp so every test counts rows in the current box store.
     */
    private Box<History> historyBox;

    @Before
    public void setUp() {
        historyBox = ObjectBoxHolder.getBoxStore().boxFor(History.class);
        // Without this, the shadow would accept any started intent and the missing-app case could
        // not fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Installs a messaging app whose chat activity opens https send links. */
    public static void install(String appPackage) {
        // The chat activity lives under the given package and accepts VIEW intents with the
        // default category and an https scheme, which matches the https send links opened with
        // that package set.
        ComponentName chat = new ComponentName(appPackage, appPackage + ".Chat");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Any exception from the shadow package manager is rethrown as AssertionError, so the test
        // fails while the helper declares no checked exception.
        try {
            shadowOf(Launch.app().getPackageManager()).addActivityIfNotPresent(chat);
            shadowOf(Launch.app().getPackageManager()).addIntentFilterForActivity(chat, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The menu's send card, with the fields typed in. */
    public static SendActivity openSend(Activity menu, String number, String message) throws Exception {
        // Opens the send screen from the menu card and types both fields before returning it;
        // nothing is sent yet.
        menu.findViewById(R.id.menu_card_send).performClick();
        SendActivity send = Launch.next(menu);
        ((EditText) send.findViewById(R.id.send_number)).setText(number);
        ((EditText) send.findViewById(R.id.send_message)).setText(message);
        return send;
    }

    private String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void templateRowSendsToEachNumberOfTheGroup() throws Exception {
        install("com.whatsapp");
        // The message holds a space and an ampersand to check encoding: the links below carry them
        // as "+" and "%26".
        ObjectBoxHolder.getBoxStore().boxFor(Template.class).put(new Template("Hello", "Hi there & bye", DateUtil.now()));
        // TemplateActivity as MemberListActivity opens it for a group: name, then the joined numbers.
        Intent group = new Intent(Launch.app(), TemplateActivity.class)
                .putExtra("CONSTANT_INTENT", "Team")
                .putExtra("CONSTANT_INTENT_2", StringUtil.join(Arrays.asList("+62 811-1", "+62822")));
        // The list is started directly with the group extras, then idled so the template row
        // exists before it is clicked.
        TemplateActivity templates = Launch.<TemplateActivity>start(group).get();
        Launch.idle(0);
        RecyclerView list = templates.findViewById(R.id.message_recycler);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.message_item_send).performClick();

        SendActivity send = Launch.next(templates);
        // The joined numbers come back separated by a comma and a space.
        assertEquals("+62 811-1, +62822", text(send, R.id.send_number));
        assertEquals("Hi there & bye", text(send, R.id.send_message));
        assertEquals("Team", send.getSupportActionBar().getSubtitle());
        send.findViewById(R.id.send_process).performClick();

        // getNextStartedActivity returns the latest start first, so the second chat is read before
        // the first.
        Intent second = shadowOf(send).getNextStartedActivity();
        Intent first = shadowOf(send).getNextStartedActivity();
        // Exactly two chats were started, one per number.
        assertNull(shadowOf(send).getNextStartedActivity());
        // Phone numbers keep only their digits, e.g. "+62 811-1" becomes "628111".
        String[] links = {"https://api.whatsapp.com/send?phone=628111&text=Hi+there+%26+bye",
                "https://api.whatsapp.com/send?phone=62822&text=Hi+there+%26+bye"};
        List<History> rows = historyBox.getAll();
        assertEquals(2, rows.size());
        int i = 0;
        // Rows are stored in send order, so index i pairs the i-th chat with the i-th row; i
        // advances in the last assertion of each pass.
        for (Intent chat : new Intent[]{first, second}) {
            assertEquals(Intent.ACTION_VIEW, chat.getAction());
            assertEquals("com.whatsapp", chat.getPackage());
            assertEquals(links[i], chat.getDataString());
            assertEquals(links[i], rows.get(i).getPath());
            assertEquals("Hi there & bye", rows.get(i).getMessage());
            assertEquals(i == 0 ? "+62 811-1" : "+62822", rows.get(i).getNumber());
            // The created time is stored as "yyyy-MM-dd HH:mm:ss".
            assertTrue(rows.get(i++).getCreated().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
    }

    @Test
    public void emptyNumberIsRefusedAndTheDraftOutlivesTheScreen() throws Exception {
        install("com.whatsapp");
        Activity menu = Launch.menu();
        menu.findViewById(R.id.menu_card_send).performClick();
        // The controller is kept so the screen can be destroyed later.
        ActivityController<SendActivity> screen = Launch.nextController(menu);
        SendActivity send = screen.get();
        ((EditText) send.findViewById(R.id.send_message)).setText("kept text");
        // With only a message typed the number check fails: a toast appears, no chat starts and no
        // History row is stored.
        send.findViewById(R.id.send_process).performClick();
        assertEquals(send.getString(R.string.send_validation_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(send).getNextStartedActivity());
        assertEquals(0, historyBox.count());

        ((EditText) send.findViewById(R.id.send_number)).setText("+628");
        // The number is typed after the refusal and the screen is then destroyed; the reopened
        // screen shows both fields, so the draft is saved outside the screen instance.
        screen.pause().stop().destroy();
        menu.findViewById(R.id.menu_card_send).performClick();
        SendActivity reopened = Launch.next(menu);
        assertEquals("+628", text(reopened, R.id.send_number));
        assertEquals("kept text", text(reopened, R.id.send_message));
    }

    @Test
    public void switchToBusinessSendsThroughTheBusinessApp() throws Exception {
        // Only the business app can take the link, so the send succeeds only if the menu switch
        // routes it there.
        install("com.whatsapp.w4b");
        Activity menu = Launch.menu();
        menu.findViewById(R.id.menu_switch).performClick();
        SendActivity send = openSend(menu, "+628", "hi");
        send.findViewById(R.id.send_process).performClick();
        assertEquals("com.whatsapp.w4b", shadowOf(send).getNextStartedActivity().getPackage());
        assertEquals(1, historyBox.count());
    }

    @Test
    public void missingMessagingAppStoresNothing() throws Exception {
        // Nothing is installed, so the send is refused with the not-installed toast and no row is
        // stored.
        SendActivity send = openSend(Launch.menu(), "+628", "hi");
        send.findViewById(R.id.send_process).performClick();
        assertEquals(send.getString(R.string.send_not_installed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, historyBox.count());
    }
}
