/*
 * Builds the pages of a ViewPager carousel of shop adverts, one page per entry in the static items
 * list. Each page is inflated on demand, filled with its entry's image and text, and given left
 * and right slide buttons. The buttons only report the current position and direction to the
 * Listener, leaving the page change to whoever owns the ViewPager. The page View itself serves as
 * the key object the pager tracks.
 */
package com.zalsazo.easyitems.adapters;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsazo.easyitems.R;

import java.util.Arrays;
import java.util.List;

public class ShopAdvertPagerAdapter extends PagerAdapter {

    private Listener listener;

    public ShopAdvertPagerAdapter(Listener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        // Inflated with attachToRoot false and added explicitly below, because instantiateItem
        // must both add the page to the container and return its key.
        View shopAdvertItemLayout = layoutInflater.inflate(R.layout.shop_advert_page_item, container, false);

        handleShopAdvertItem(shopAdvertItemLayout, position);
        handleShopAdvertSlideButtons(shopAdvertItemLayout, position);

        container.addView(shopAdvertItemLayout);
        return shopAdvertItemLayout;
    }

    private void handleShopAdvertItem(View shopAdvertItemLayout, int position) {
        ShopAdvertItem advertItem = items.get(position);

        ((ImageView) shopAdvertItemLayout.findViewById(R.id.shop_advert_item_image))
                .setImageResource(advertItem.drawableId);

        ((TextView) shopAdvertItemLayout.findViewById(R.id.shop_advert_item_text))
                .setText(advertItem.textId);

        // The title view is shown only on the last page; with five entries, only position 4 shows
        // it.
        shopAdvertItemLayout.findViewById(R.id.shop_advert_item_title)
                .setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
    }

    private void handleShopAdvertSlideButtons(View shopAdvertItemLayout, final int position) {
        View slideLeftButton = shopAdvertItemLayout.findViewById(R.id.advert_slide_left_button);
        View slideRightButton = shopAdvertItemLayout.findViewById(R.id.advert_slide_right_button);

        boolean isFirstPosition = position == 0;
        boolean isLastPosition = position == getCount() - 1;

        slideLeftButton.setVisibility(isFirstPosition ? View.INVISIBLE : View.VISIBLE);
        // Edge buttons are hidden with INVISIBLE rather than GONE, so they keep their space in the
        // layout, and their listeners are cleared so the first page cannot slide left or the last
        // slide right.
        slideLeftButton.setOnClickListener(isFirstPosition ? null : getSlideButtonOnClickListener(position, true));

        slideRightButton.setVisibility(isLastPosition ? View.INVISIBLE : View.VISIBLE);
        slideRightButton.setOnClickListener(isLastPosition ? null : getSlideButtonOnClickListener(position, false));
    }

    private View.OnClickListener getSlideButtonOnClickListener(final int position, final boolean isLeftDirection) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the click a no-op rather than an error.
                if (listener != null) listener.onSlideButtonClicked(position, isLeftDirection);
            }
        };
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the inflated page View as the key object.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface Listener {

        void onSlideButtonClicked(int currentPosition, boolean isLeftDirection);

    }

    /**
     * Order here is page order; getCount and the first and last page checks all derive from this
     * list's size.
     */
    private static final List<ShopAdvertItem> items = Arrays.asList(
            new ShopAdvertItem(R.drawable._0_no_advert, R.string.shop_advert_text_0_no_advert),
            new ShopAdvertItem(R.drawable._1_bg_unlock, R.string.shop_advert_text_1_bg_unlock),
            new ShopAdvertItem(R.drawable._2_edit_mode, R.string.shop_advert_text_2_edit_mode),
            new ShopAdvertItem(R.drawable._3_all_apps, R.string.shop_advert_text_3_all_apps_),
            new ShopAdvertItem(R.drawable.agat_logo, R.string.shop_advert_text_4_mobile_d2)
    );

    private static class ShopAdvertItem {
        @DrawableRes
        private final int drawableId;
        @StringRes
        private final int textId;

        private ShopAdvertItem(@DrawableRes int drawableId, @StringRes int textId) {
            this.drawableId = drawableId;
            this.textId = textId;
        }
    }

}
