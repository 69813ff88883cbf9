/*
 * Fills a fixed-size grid of background thumbnails in which only the first N positions are
 * unlocked, N being the active count read from Preferences when the adapter is built. Each bind
 * loads the thumbnail through ImageLoader and then styles the cell. Active cells get an accent
 * frame, a touch ripple and a click that reports the position to BackgroundsActivity.onSelection.
 * Locked cells get a dark frame, a visible question mark and no click. Because the count is
 * cached, a newly unlocked background shows only after a new adapter is created.
 */
package com.zalsazo.easyitems.adapters;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.BackgroundsActivity;
import com.zalsazo.easyitems.databinding.BackgroundGridItemBinding;
import com.zalsazo.easyitems.utils.Constants;
import com.zalsazo.easyitems.utils.ImageLoader;
import com.zalsazo.easyitems.utils.Preferences;

public class BackgroundGridAdapter extends RecyclerView.Adapter<BackgroundGridAdapter.ViewHolder> {
    private final BackgroundsActivity activity;
    /**
     * Read once in the constructor; positions 0 up to this count minus one are treated as active.
     */
    private final int activeBackgroundsCount;

    public BackgroundGridAdapter(BackgroundsActivity activity) {
        this.activity = activity;
        this.activeBackgroundsCount = Preferences.getActiveBackgroundsCount();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        BackgroundGridItemBinding binding = BackgroundGridItemBinding.inflate(layoutInflater, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, final int position) {
        // Example: with 3 active backgrounds, positions 0 to 2 are active and position 3 onward
        // shows as locked.
        boolean activeBackground = position < activeBackgroundsCount;

        ImageLoader.loadBackgroundThumbnail(activity, viewHolder.backgroundThumbnail, position, activeBackground);
        setupBackgroundLayout(viewHolder.backgroundLayout, position, activeBackground);
        viewHolder.backgroundQuestionMark.setVisibility(activeBackground ? View.INVISIBLE : View.VISIBLE);
    }

    private void setupBackgroundLayout(View backgroundLayout, final int position, boolean activeBackground) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TypedValue outValue = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            // View.setForeground on a plain View exists only from API 23, hence the version check;
            // passing null clears a ripple that a recycled holder may still carry.
            backgroundLayout.setForeground(activeBackground ? activity.getDrawable(outValue.resourceId) : null);
        }
        backgroundLayout.setBackgroundResource(activeBackground ? R.drawable.rounded_corner_accent : R.drawable.rounded_corner_dark);
        // The listener is set to null for locked cells rather than left alone, so a recycled
        // holder that last showed an active cell stops reacting to taps.
        backgroundLayout.setOnClickListener(activeBackground ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onSelection(position);
            }
        } : null);
    }

    @Override
    public int getItemCount() {
        return Constants.BACKGROUNDS_COUNT;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View backgroundLayout;
        ImageView backgroundThumbnail;
        View backgroundQuestionMark;

        ViewHolder(BackgroundGridItemBinding binding) {
            super(binding.getRoot());
            backgroundLayout = binding.backgroundItemLayout;
            backgroundThumbnail = binding.backgroundItemThumbnail;
            backgroundQuestionMark = binding.backgroundItemQuestionMark;
        }
    }

}
