/*
 * Advertises the shop app. A pager of slides uses a zoom-out transition, and a button opens the
 * shop. The adapter calls back to onSlideButtonClicked to move one page left or right. Both the
 * button and the slides are tracked, and so is arrival from a banner, which the starting intent
 * marks.
 */
package com.zalsazo.easyitems.activities;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.adapters.ShopAdvertPagerAdapter;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.databinding.ActivityShopAdvertBinding;
import com.zalsazo.easyitems.utils.AgatApps;
import com.zalsazo.easyitems.utils.Constants;
import com.zalsazo.easyitems.utils.Environment;
import com.zalsazo.easyitems.utils.ZoomOutPageTransformer;

/**
 * Pages through what the shop app offers and opens it.
 */
public class ShopAdvertActivity extends BaseActivity implements ShopAdvertPagerAdapter.Listener {

    /**
     * Kept as a field because the slide callback needs the pager after onCreate has returned.
     */
    private ActivityShopAdvertBinding binding;

    /**
     * Callers should build the intent here so that the banner flag is always put under the key
     * that onCreate reads.
     */
    public static Intent getStartingIntent(Context context, boolean isOpenedByBanner) {
        return new Intent(context, ShopAdvertActivity.class)
                .putExtra(Constants.BUNDLE_KEY_IS_OPENED_BY_BANNER, isOpenedByBanner);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_advert);
        binding.shopAdvertPager.setAdapter(new ShopAdvertPagerAdapter(this));
        // The true argument asks the pager to draw its pages in reverse order, which a page
        // transformer's overlapping pages use.
        binding.shopAdvertPager.setPageTransformer(true, new ZoomOutPageTransformer());
        binding.openShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Environment.openAgatApp(ShopAdvertActivity.this, AgatApps.SHOP);
                trackUserAction(AgatApps.SHOP.userAction, ScreenName.ADVERT_SCREEN);
            }
        });
        // Unlike AboutActivity, this check is not guarded by savedInstanceState. A recreation of a
        // screen opened by a banner tracks the entry again.
        if (getIntent().getBooleanExtra(Constants.BUNDLE_KEY_IS_OPENED_BY_BANNER, false)) {
            trackUserAction(UserAction.ENTER_BY_BANNER, ScreenName.ADVERT_SCREEN);
        }
    }

    @Override
    public void onSlideButtonClicked(int currentPosition, boolean isLeftDirection) {
        // The move is one page from the position that the adapter reports. For example, from 3
        // going left it moves to 2. A target of -1 or one past the end is clamped by ViewPager to
        // the valid range.
        binding.shopAdvertPager.setCurrentItem(isLeftDirection ? currentPosition - 1 : currentPosition + 1);
        trackUserAction(isLeftDirection ? UserAction.SLIDE_LEFT : UserAction.SLIDE_RIGHT, ScreenName.ADVERT_SCREEN);
    }
}
