/*
 * Tests of the trial lock's adverts and of the shop advert pager. The utils package is
 * instrumented so that the app's time reads follow ShadowSystemClock. advertShown reports whether
 * the last selection led to the shop advert activity or to the extra advert dialog, and dismisses
 * that dialog. The pager test walks the five pages' arrows and title, then checks that the shop
 * button starts a store intent.
 */
package com.zalsazo.easyitems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DialogFragment;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.zalsazo.easyitems.activities.ItemsActivity;
import com.zalsazo.easyitems.activities.ShopAdvertActivity;
import com.zalsazo.easyitems.dialogs.AdsExtraDialog;
import com.zalsazo.easyitems.utils.AgatApps;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The trial's days pass on Robolectric's clock, which the app's utils follow when instrumented.
 */
@Config(instrumentedPackages = "com.zalsazo.easyitems.utils")
public class LockTest extends AppTest {

    /** True when the last selection brought up an advert, which is then left. */
    private static boolean advertShown(ItemsActivity items) {
        // An activity start, if any, must be the shop advert activity. Any other started intent
        // fails here instead of counting as no advert.
        Intent started = nextStarted(items);
        if (started != null) {
            assertEquals(ShopAdvertActivity.class.getName(), started.getComponent().getClassName());
            return true;
        }
        // The framework fragment manager is used, not the support one, because the dialog is cast
        // to android.app.DialogFragment.
        DialogFragment extra = (DialogFragment) items.getFragmentManager().findFragmentByTag(AdsExtraDialog.TAG);
        if (extra != null) {
            // The dialog is dismissed so that a later call does not find the same dialog and count
            // it again.
            extra.dismiss();
            settle();
            return true;
        }
        return false;
    }

    @Test
    public void advertsFollowTheThirdThenTheSixthSelectionAfterTheTrial() {
        ItemsActivity items = ItemsTest.openItems();

        ItemsTest.select(items, "Iron Band");
        // One selection happens before any time passes. After two days, three more selections
        // still bring no advert.
        ShadowSystemClock.advanceBy(Duration.ofDays(2));
        for (int selection = 1; selection <= 3; selection++) {
            ItemsTest.select(items, "Iron Band");
            assertFalse(advertShown(items));
        }

        // Two days plus this one reach the three days after which UnlockerUtilsTest finds the app
        // locked. Adverts then follow selection 3 and selection 9, that is, the third and then six
        // more.
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        for (int selection = 1; selection <= 9; selection++) {
            ItemsTest.select(items, "Iron Band");
            // The message carries the selection number, so a failure shows which selection went
            // wrong.
            assertEquals("selection " + selection, selection == 3 || selection == 9, advertShown(items));
        }
    }

    private static View page(ViewPager pager, int textId) {
        // Pages are found by their text because the pager's child order need not match page
        // positions. A page that is not attached fails with its text.
        String text = pager.getContext().getString(textId);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView pageText = pager.getChildAt(i).findViewById(R.id.shop_advert_item_text);
            if (text.equals(pageText.getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }

    @Test
    public void shopAdvertPagesSlideAndTheShopOpens() {
        ShopAdvertActivity shop = Robolectric.buildActivity(ShopAdvertActivity.class,
                ShopAdvertActivity.getStartingIntent(RuntimeEnvironment.getApplication(), false)).setup().get();
        ViewPager pager = shop.findViewById(R.id.shop_advert_pager);
        assertEquals(5, pager.getAdapter().getCount());

        View first = page(pager, R.string.shop_advert_text_0_no_advert);
        // The first page keeps its left arrow's space (INVISIBLE) but has no title (GONE).
        assertEquals(View.INVISIBLE, first.findViewById(R.id.advert_slide_left_button).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.shop_advert_item_title).getVisibility());
        first.findViewById(R.id.advert_slide_right_button).performClick();
        settle();
        assertEquals(1, pager.getCurrentItem());
        page(pager, R.string.shop_advert_text_1_bg_unlock).findViewById(R.id.advert_slide_left_button).performClick();
        settle();
        assertEquals(0, pager.getCurrentItem());

        // The jump skips smooth scrolling, so the last page is current and attached once settled.
        pager.setCurrentItem(4, false);
        settle();
        View last = page(pager, R.string.shop_advert_text_4_mobile_d2);
        assertEquals(View.VISIBLE, last.findViewById(R.id.shop_advert_item_title).getVisibility());
        assertEquals(View.INVISIBLE, last.findViewById(R.id.advert_slide_right_button).getVisibility());

        shop.findViewById(R.id.open_shop).performClick();
        // The store intent's data is the market URI for the shop app's package.
        assertEquals("market://details?id=" + AgatApps.SHOP.appPackage, nextStarted(shop).getDataString());
    }
}
