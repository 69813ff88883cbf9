/*
 * Home screen that lets the user open this app's items screen or one of several AgatApps entries,
 * each through its own button. onCreateView restores the hide-titles flag and wires the views
 * once. onResume refreshes install state, the background image and the backgrounds button every
 * time the screen returns, because these can change while it is away. The hide-titles toggle hides
 * the titles and header buttons and survives recreation through saved state. When the fragment is
 * created with the open-core-feature argument, it also starts ItemsActivity straight away, but
 * only on first creation.
 */
package com.zalsazo.easyitems.fragments;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.AboutActivity;
import com.zalsazo.easyitems.activities.BackgroundsActivity;
import com.zalsazo.easyitems.activities.BaseActivity;
import com.zalsazo.easyitems.activities.ItemsActivity;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.databinding.FragmentAppSelectionBinding;
import com.zalsazo.easyitems.utils.AgatApps;
import com.zalsazo.easyitems.utils.Environment;
import com.zalsazo.easyitems.utils.ImageLoader;
import com.zalsazo.easyitems.utils.Preferences;

public class AppSelectionFragment extends Fragment {

    public static final String TAG = "AppSelectionFragment";
    private static final String SAVE_KEY_IS_TO_HIDE_TITLES = "isToHideTitles";
    private static final String KEY_IS_TO_OPEN_CORE_FEATURE = "isToOpenCoreFeature";

    private FragmentAppSelectionBinding binding;

    private View backgroundOpenTotal;
    private View backgroundOpenHeroes;
    private View backgroundOpenItems;
    private View backgroundOpenCounters;
    private View buttonOpenTotal;
    private View buttonOpenHeroes;
    private View buttonOpenItems;
    private View buttonOpenCounters;
    private ImageView buttonHideTitles;

    /**
     * This flag is read by handleIsToHideTitles and setHideTitlesImageResource, and written only
     * by the toggle click and by state restore in onCreateView.
     */
    private boolean isToHideTitles;

    //region ============================================ Fragment's lifecycle

    public static AppSelectionFragment newInstance(boolean isToOpenCoreFeature) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_TO_OPEN_CORE_FEATURE, isToOpenCoreFeature);

        AppSelectionFragment appSelectionFragment = new AppSelectionFragment();
        appSelectionFragment.setArguments(args);
        return appSelectionFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_app_selection, container, false);
        // The flag is restored before prepareViews so that the first handleIsToHideTitles call
        // already applies the saved visibility. On first creation it stays false and the titles
        // show.
        if (savedInstanceState != null) {
            isToHideTitles = savedInstanceState.getBoolean(SAVE_KEY_IS_TO_HIDE_TITLES);
        }
        prepareViews();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on the first creation: a recreated view has a saved state and the items screen is
        // already open.
        if (savedInstanceState == null && getArguments() != null
                && getArguments().getBoolean(KEY_IS_TO_OPEN_CORE_FEATURE, false)) {
            startActivity(new Intent(getContext(), ItemsActivity.class));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These steps repeat on every resume and re-read install checks and preferences, so an app
        // installed, or a background picked in BackgroundsActivity, shows up on return.
        setupAppSelectionButtons();
        prepareBackground();
        prepareOpenBackgroundsButton();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SAVE_KEY_IS_TO_HIDE_TITLES, isToHideTitles);
    }

    //endregion

    private void prepareViews() {
        // Order matters: prepareHeaderButtons sets buttonHideTitles, which handleIsToHideTitles
        // needs, and prepareAppSelectionButtons fills the fields that onResume uses.
        prepareHeaderButtons();
        prepareAppSelectionButtons();
        handleIsToHideTitles();
    }

    private void prepareBackground() {
        int selectedBackgroundIndex = Preferences.getSelectedBackgroundIndex();
        ImageLoader.loadAppSelectionBackground(getContext(), binding.mainBackground, selectedBackgroundIndex);
    }

    private void prepareOpenBackgroundsButton() {
        // When Preferences reports it is time to activate another background, the icon switches to
        // the accent version and shakes. Otherwise the white icon is set, which also replaces an
        // accent icon left from an earlier resume.
        if (Preferences.isTimeToActivateAnotherBackground()) {
            binding.buttonOpenBackgrounds.setImageResource(R.drawable.ic_style_accent_24dp);
            Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shakeanim);
            binding.buttonOpenBackgrounds.startAnimation(myAnim);
        } else {
            binding.buttonOpenBackgrounds.setImageResource(R.drawable.ic_style_white_24dp);
        }
    }

    private void prepareHeaderButtons() {
        binding.buttonOpenAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), AboutActivity.class));
            }
        });
        binding.buttonOpenBackgrounds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getContext(), BackgroundsActivity.class));
            }
        });
        prepareButtonHideTitles();
    }

    private void prepareAppSelectionButtons() {
        backgroundOpenTotal = binding.backgroundOpenTotal;
        buttonOpenTotal = binding.buttonOpenTotal;
        backgroundOpenHeroes = binding.backgroundOpenHeroes;
        buttonOpenHeroes = binding.buttonOpenHeroes;
        backgroundOpenItems = binding.backgroundOpenItems;
        buttonOpenItems = binding.buttonOpenItems;
        backgroundOpenCounters = binding.backgroundOpenCounters;
        buttonOpenCounters = binding.buttonOpenCounters;
    }

    private void prepareButtonHideTitles() {
        buttonHideTitles = binding.buttonHideTitles;
        setHideTitlesImageResource();
        buttonHideTitles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isToHideTitles = !isToHideTitles;
                handleIsToHideTitles();
                trackUserAction(UserAction.TOGGLE_TITLES);
            }
        });
    }

    private void handleIsToHideTitles() {
        // INVISIBLE rather than GONE keeps the hidden views' space, so the layout does not shift.
        // The toggle button itself is not touched and stays tappable.
        final int visibility = isToHideTitles ? View.INVISIBLE : View.VISIBLE;
        binding.titlesAndBordersLayout.setVisibility(visibility);
        binding.buttonOpenAbout.setVisibility(visibility);
        binding.buttonOpenBackgrounds.setVisibility(visibility);
        setHideTitlesImageResource();
    }

    private void setHideTitlesImageResource() {
        // The icon follows the flag: hidden titles show the visibility-on icon, and shown titles
        // show the visibility-off icon.
        buttonHideTitles.setImageResource(isToHideTitles ?
                R.drawable.ic_app_titles_visibility_on_white_24dp : R.drawable.ic_app_titles_visibility_off_white_24dp);
    }

    private void setupAppSelectionButtons() {
        setupOpenOtherAppButton(backgroundOpenHeroes, buttonOpenHeroes, AgatApps.HEROES);
        setupOpenOtherAppButton(backgroundOpenCounters, buttonOpenCounters, AgatApps.COUNTERS);
        setupOpenOtherAppButton(backgroundOpenTotal, buttonOpenTotal, AgatApps.TOTAL);
        setupOpenMainAppButton();
    }

    private void setupOpenMainAppButton() {
        // ItemsActivity is part of this app, so its overlay is always hidden and no install check
        // is made.
        backgroundOpenItems.setVisibility(View.INVISIBLE);
        buttonOpenItems.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), ItemsActivity.class));
            }
        });
    }

    private void setupOpenOtherAppButton(View backgroundOpenApp, View buttonOpenApp, final AgatApps app) {
        final Context context = getContext();
        // A null context means the fragment is detached, and the button then keeps any listener
        // set by an earlier resume.
        if (context == null) {
            return;
        }

        // An installed app hides its overlay and a missing one keeps it visible, but either way
        // the click is handed to Environment.openAgatApp.
        final int visibility = Environment.isAppInstalled(context, app) ? View.INVISIBLE : View.VISIBLE;
        backgroundOpenApp.setVisibility(visibility);
        buttonOpenApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click uses the context captured at setup and logs the app's own userAction.
                Environment.openAgatApp(context, app);
                trackUserAction(app.userAction);
            }
        });
    }

    /**
     * The host must be a BaseActivity, and every action here is logged under the app selection
     * screen.
     */
    private void trackUserAction(UserAction userAction) {
        ((BaseActivity) getActivity()).trackUserAction(userAction, ScreenName.APP_SELECTION);
    }
}
