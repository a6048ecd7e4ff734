/*
 * Drives the splash through the version check in the published "sz_config" value. Each prompt
 * publishes a config, launches the app, runs the splash delay and returns the dialog that was
 * shown, if any. The tests show the rules. With no config, or one where support and version are
 * both at most 12, the menu opens. When support is above 12, a dialog forces the update and cannot
 * be cancelled. When only version is above 12, a cancellable dialog offers the update.
 */
package com.taltezo.sendz.activity;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.taltezo.sendz.Launch;
import com.taltezo.sendz.R;
import com.taltezo.sendz.activity.menu.MenuActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private SplashActivity splash;
    private final String more = Launch.app().getString(R.string.text_update_more);

    private AlertDialog prompt(String config) throws Exception {
        FirebaseRemoteConfig.publish("sz_config", config);
        // The activity is kept in a field so that assertMenuOpened can check it afterwards.
        splash = (SplashActivity) Launch.launcher();
        Launch.idle(2700);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private AlertDialog prompt(int support, int version, String message, String update) throws Exception {
        return prompt("{\"message\":\"" + message + "\",\"update\":\"" + update + "\",\"support\":" + support + ",\"version\":" + version + "}");
    }

    private void assertMenuOpened() {
        assertEquals(MenuActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @After
    public void withdraw() {
        // Withdrawing the value after each test keeps one test's config from leaking into the
        // next.
        FirebaseRemoteConfig.publish("sz_config", null);
    }

    @Test
    public void defaultOrNoConfigOpensTheMenu() throws Exception {
        // With no published value, a default config is used whose support is 12. With an empty
        // string there is no config at all, and the menu still opens.
        assertNull(prompt(null));
        assertEquals(12, splash.getConfig().getSupport());
        assertMenuOpened();

        assertNull(prompt(""));
        assertNull(splash.getConfig());
        assertMenuOpened();
    }

    @Test
    public void backBeforeTheDelayOpensNothing() throws Exception {
        ActivityController<SplashActivity> controller = Launch.start(Launch.app().getPackageManager().getLaunchIntentForPackage(Launch.app().getPackageName()));
        splash = controller.get();
        // Pressing back and destroying the activity before the delay means nothing is started once
        // the delay passes.
        splash.onBackPressed();
        controller.pause().stop().destroy();
        Launch.idle(2700);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void supportAboveTwelveForcesTheUpdate() throws Exception {
        // The Java literal "Fix\\\\nnow" becomes "Fix\\nnow" in the JSON, which parses to a
        // literal backslash followed by n. The dialog turns that into a real line break.
        AlertDialog dialog = prompt(13, 12, "Fix\\\\nnow", "a\\\\nb");
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Fix\nnow\n---------------\nChangelog:\na\nb", shadowOf(dialog).getMessage().toString());
        assertEquals(View.GONE, dialog.getButton(BUTTON_NEGATIVE).getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());

        dialog.getButton(BUTTON_POSITIVE).performClick();
        Launch.idle(0);
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.taltezo.sendz", store.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateWithoutStoreAppShowsToastAndStays() throws Exception {
        // checkActivities(true) makes startActivity fail when no activity matches the intent, so
        // the store intent cannot open.
        shadowOf((Application) Launch.app()).checkActivities(true);
        AlertDialog dialog = prompt(13, 13, "", "");
        dialog.getButton(BUTTON_POSITIVE).performClick();
        Launch.idle(0);
        assertEquals(more, ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void versionAboveTwelveOffersTheUpdate() throws Exception {
        // A support of 12 does not force anything, but a version of 13 does offer the update. That
        // dialog can be cancelled and shows only the default text when the changelog is empty.
        AlertDialog dialog = prompt(12, 13, "", "");
        assertTrue(shadowOf(dialog).isCancelable());
        assertEquals(more, shadowOf(dialog).getMessage().toString());
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        Launch.idle(0);
        assertMenuOpened();

        dialog = prompt(12, 13, "", "x\\\\ny");
        assertEquals(more + "\n---------------\nChangelog:\nx\ny", shadowOf(dialog).getMessage().toString());
        dialog.cancel();
        Launch.idle(0);
        assertMenuOpened();
    }
}
