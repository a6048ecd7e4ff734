/*
 * Robolectric tests that open the main menu with Launch.menu(), click its cards, and read which
 * screen or link each click started from the shadow's record of started intents. Each test
 * launches its own menu and stores it in the shared field, so the click helper always acts on the
 * newest screen. Besides plain card targets, the tests cover the history card's guard on an empty
 * box, the feedback dialog's two buttons, the business-app switch kept across relaunches, the exit
 * confirmation, and the activated pro card.
 */
package com.taltezo.sendz.activity.menu;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;


import com.taltezo.sendz.Launch;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.data.GroupListActivity;
import com.taltezo.sendz.activity.history.HistoryActivity;
import com.taltezo.sendz.activity.send.SendActivity;
import com.taltezo.sendz.activity.template.TemplateActivity;
import com.taltezo.sendz.database.ObjectBoxHolder;
import com.taltezo.sendz.entity.History;

import lib.android.app.common.util.GreetingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Assigned by each test before click() is used; click() dereferences it, so calling the helper
     * first would throw a NullPointerException.
     */
    private MenuActivity menu;

    /**
     * Clicks the card, then removes and returns the latest started intent. It returns null when
     * the click opened a dialog instead of a screen, which the history and feedback tests assert
     * on.
     */
    private Intent click(int card) {
        menu.findViewById(card).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    @Test
    public void cardsOpenTheirTargets() throws Exception {
        menu = (MenuActivity) Launch.menu();
        assertEquals(GreetingUtil.getGreeting(Calendar.getInstance()), ((TextView) menu.findViewById(R.id.menu_greet)).getText().toString());
        // No business package is installed in this test, so the switch card stays hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.menu_card_switch).getVisibility());

        // Parallel arrays: cards[i] must open screens[i], so both must keep the same length and
        // order; the pro and donate cards both lead to SupportActivity.
        int[] cards = {R.id.menu_card_send, R.id.menu_card_template, R.id.menu_card_broadcast, R.id.menu_card_pro, R.id.menu_card_donate};
        Class<?>[] screens = {SendActivity.class, TemplateActivity.class, GroupListActivity.class, SupportActivity.class, SupportActivity.class};
        for (int i = 0; i < cards.length; i++) {
            assertEquals(screens[i].getName(), click(cards[i]).getComponent().getClassName());
        }
        assertEquals("market://details?id=com.taltezo.sendz", click(R.id.menu_card_rate).getDataString());
        // The tell-a-friend click starts a wrapper intent that carries the actual share intent in
        // its EXTRA_INTENT extra, as a chooser does.
        Intent share = click(R.id.menu_card_tell_friend).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Let's try SendZ Now!"));
        assertEquals(menu.getString(R.string.link_more_apps), click(R.id.menu_card_more).getDataString());
        assertEquals(menu.getString(R.string.terms_term_url), click(R.id.terms_term).getDataString());
        assertEquals(menu.getString(R.string.terms_privacy_url), click(R.id.terms_policy).getDataString());
    }

    @Test
    public void historyOpensOnlyWithRows() throws Exception {
        menu = (MenuActivity) Launch.menu();
        // With no History rows the card starts nothing and shows a dialog with the empty-history
        // message instead.
        assertNull(click(R.id.menu_card_history));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Your history is still empty!", message.getText().toString());

        // One stored row is enough for the same card to open HistoryActivity.
        ObjectBoxHolder.getBoxStore().boxFor(History.class).put(new History("Hi", "123", "path", "now"));
        assertEquals(HistoryActivity.class.getName(), click(R.id.menu_card_history).getComponent().getClassName());
    }

    @Test
    public void feedbackEmailsOrOpensTheLink() throws Exception {
        menu = (MenuActivity) Launch.menu();
        // Feedback first opens a choice dialog; the negative button leads to email, the positive
        // one to the feedback link.
        assertNull(click(R.id.menu_card_feedback));
        Launch.press(BUTTON_NEGATIVE);
        Intent email = shadowOf(menu).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + menu.getString(R.string.app_email), email.getDataString());

        // The result is ignored; the click only reopens the dialog so the positive button can be
        // tried.
        click(R.id.menu_card_feedback);
        Launch.press(BUTTON_POSITIVE);
        assertEquals(menu.getString(R.string.link_feedback), shadowOf(menu).getNextStartedActivity().getDataString());
    }

    @Test
    public void businessSwitchStoresThePackage() throws Exception {
        // The business package is installed before the menu is launched, so the new menu shows the
        // switch card.
        PackageInfo business = new PackageInfo();
        business.packageName = "com.whatsapp.w4b";
        shadowOf(Launch.app().getPackageManager()).installPackage(business);
        menu = (MenuActivity) Launch.menu();
        Switch toggle = menu.findViewById(R.id.menu_switch);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.menu_card_switch).getVisibility());
        assertFalse(toggle.isChecked());

        toggle.performClick();
        assertEquals("SendZ will use WhatsApp Business!", ShadowToast.getTextOfLatestToast());
        // A fresh menu shows the switch still on, so the choice is stored beyond the old screen's
        // widget.
        menu = (MenuActivity) Launch.menu();
        toggle = menu.findViewById(R.id.menu_switch);
        assertTrue(toggle.isChecked());

        toggle.performClick();
        assertEquals("SendZ will use WhatsApp Messenger!", ShadowToast.getTextOfLatestToast());
        // Turning the switch off again returns the app package to the regular messenger.
        assertEquals("com.whatsapp", menu.getAppPackage());
    }

    @Test
    public void backAndUpAskBeforeExit() throws Exception {
        menu = (MenuActivity) Launch.menu();
        // The up button asks before exiting; Launch.press returns the dialog, so its message can
        // be read after the negative press, which leaves the menu open.
        shadowOf(menu).clickMenuItem(android.R.id.home);
        assertEquals(menu.getString(R.string.dialog_exit_text), ((TextView) Launch.press(BUTTON_NEGATIVE).findViewById(android.R.id.message)).getText().toString());
        assertFalse(menu.isFinishing());

        // Back shows the same question; the positive button finishes the menu.
        menu.onBackPressed();
        Launch.press(BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    /**
     * The pro flag is set on one menu and checked on a second, newly launched one, so it must be
     * stored, not just held by the instance.
     */
    @Test
    public void proUserSeesActivatedCard() throws Exception {
        ((MenuActivity) Launch.menu()).setProUser(true);
        menu = (MenuActivity) Launch.menu();
        assertEquals(menu.getString(R.string.menu_pro_activated), ((TextView) menu.findViewById(R.id.menu_pro_text)).getText().toString());
        ImageView image = menu.findViewById(R.id.menu_pro_image);
        assertEquals(R.drawable.ic_menu_pro_activated, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
