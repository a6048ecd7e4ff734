/*
 * Robolectric tests for the support screen reached from the menu's pro card. They check the
 * product rows built from BillingStore, that only a paid purchase makes the user pro and turns off
 * ads, that a config with an empty store list shows no product, and how ad requests are issued.
 * BillingStore answers purchases with a null order id unless setPaidForTest(true) was called,
 * which makes it answer a random UUID; the flag is static and is reset after each test. Ad
 * requests are counted from log lines under the "Ads" tag.
 */
package com.taltezo.sendz.activity.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltezo.sendz.BaseActivity;
import com.taltezo.sendz.Launch;
import com.taltezo.sendz.R;

import billing.app.store.common.BillingStore;

import lib.android.app.common.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    /**
     * The paid flag is static and would leak into the next test without this reset.
     */
    @After
    public void answerUnpaidAgain() {
        BillingStore.setPaidForTest(false);
    }

    /**
     * Clicks the pro card, takes the started SupportActivity, then idles so the product rows are
     * laid out before row() looks them up.
     */
    private static SupportActivity openSupport(Activity menu) throws Exception {
        menu.findViewById(R.id.menu_card_pro).performClick();
        SupportActivity support = Launch.next(menu);
        Launch.idle(0);
        return support;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row not yet laid out, so this throws a
     * NullPointerException on a position that was never bound.
     */
    private static View row(SupportActivity support, int position) {
        RecyclerView recycler = support.findViewById(R.id.support_recycler);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Counts "Ads" log lines whose text equals the kind plus " request", e.g. "banner request";
     * logs pile up across calls, so tests clear them before counting.
     */
    private static long requests(String kind) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.equals(kind + " request")).count();
    }

    @Test
    public void proCardListsTheStoreProductsAndOnlyAPaidBuyMakesTheUserPro() throws Exception {
        SupportActivity support = openSupport(Launch.menu());
        RecyclerView recycler = support.findViewById(R.id.support_recycler);
        // queryProducts uses each product id as its title too, so the three rows read as their
        // ids, in the order pro, donate, monthly.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals("sendz_pro", text(row(support, 0), R.id.support_item_title));
        assertEquals("sendz_donate", text(row(support, 1), R.id.support_item_title));
        assertEquals("sendz_pro_monthly", text(row(support, 2), R.id.support_item_title));
        // One-time products get the buy label and the subscription row the subscribe label.
        assertEquals(support.getString(R.string.support_item_buy), text(row(support, 0), R.id.support_item_button));
        assertEquals(support.getString(R.string.support_item_subscribe), text(row(support, 2), R.id.support_item_button));

        // While unpaid the purchase answers a null order id, so the screen toasts not-paid, the
        // user stays non-pro and no order is stored.
        Launch.touch(support.findViewById(R.id.support_recycler), 0, 0);
        assertEquals(support.getString(R.string.support_not_paid), ShadowToast.getTextOfLatestToast());
        assertFalse(support.isProUser());
        assertEquals("", PreferenceUtil.getString("DATA_PRO_ORDER"));

        // Now purchase answers a random UUID; that order id is stored and the user becomes pro.
        BillingStore.setPaidForTest(true);
        Launch.touch(support.findViewById(R.id.support_recycler), 2, 0);
        assertEquals(support.getString(R.string.menu_pro_activated), ShadowToast.getTextOfLatestToast());
        assertTrue(support.isProUser());
        assertFalse(PreferenceUtil.getString("DATA_PRO_ORDER").isEmpty());

        // Old logs are dropped so only requests made by the new menu are counted.
        ShadowLog.clear();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(menu.getString(R.string.menu_pro_activated), ((TextView) menu.findViewById(R.id.menu_pro_text)).getText().toString());
        ImageView image = menu.findViewById(R.id.menu_pro_image);
        assertEquals(R.drawable.ic_menu_pro_activated, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());
        menu.loadInterstitialAd();
        menu.showInterstitialAd();
        // For a pro user the banner is hidden and neither loading nor showing the interstitial
        // logs any request.
        assertEquals(0, requests("banner") + requests("interstitial"));
    }

    @Test
    public void configWithoutStoreEntryListsNoProduct() throws Exception {
        BaseActivity menu = (BaseActivity) Launch.menu();
        // The "store" array is empty, so the support list has no product at all.
        menu.setConfig("{\"app\":\"com.taltezo.sendz\",\"message\":\"\",\"update\":\"\",\"support\":12,\"version\":12,\"points\":[],\"store\":[]}");
        SupportActivity support = openSupport(menu);
        assertEquals(0, ((RecyclerView) support.findViewById(R.id.support_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void adsRunOnAScreenAndShowingOnlyAsksForAnotherLoad() throws Exception {
        SupportActivity support = openSupport(Launch.menu());
        assertEquals(View.VISIBLE, support.findViewById(R.id.adView).getVisibility());
        // Clears requests made while the screen opened, so only the explicit calls below are
        // counted.
        ShadowLog.clear();
        support.initAds();
        support.loadBannerAd();
        support.loadInterstitialAd();
        // Two banner requests are expected from initAds plus loadBannerAd, and one interstitial
        // request from loadInterstitialAd.
        assertEquals(2, requests("banner"));
        assertEquals(1, requests("interstitial"));

        // Showing the interstitial only asks for one more load, and no "onAdOpened" line is logged
        // under the screen's tag.
        support.showInterstitialAd();
        assertEquals(2, requests("interstitial"));
        assertTrue(ShadowLog.getLogsForTag("SupportActivity").stream().noneMatch(log -> log.msg.contains("onAdOpened")));
    }
}
