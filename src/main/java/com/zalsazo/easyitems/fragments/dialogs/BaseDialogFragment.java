/*
 * Lets dialog subclasses turn a layout resource into dialog content through createContentView,
 * which inflates the layout and hands back a new ScrollView holding it.
 */
package com.zalsazo.easyitems.fragments.dialogs;

import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * Base class for dialog fragments whose content is wrapped in a scroll view,
 * e.g. {@link ItemTooltipDialog}
 */

public abstract class BaseDialogFragment extends DialogFragment {

    public View createContentView(int layoutRes) {
        // Inflated with no parent, so the root's own layout attributes are not applied; the
        // ScrollView's params below size the result instead.
        View contentView = LayoutInflater.from(getActivity()).inflate(layoutRes, null);
        return wrapInScrollView(contentView);
    }

    private View wrapInScrollView(View contentView) {
        ScrollView scrollView = new ScrollView(contentView.getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setLayoutParams(params);
        scrollView.addView(contentView);
        return scrollView;
    }
}
