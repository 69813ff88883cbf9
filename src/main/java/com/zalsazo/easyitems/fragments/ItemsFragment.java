/*
 * Shows a searchable grid of items, opens a tooltip dialog for the item picked, and offers buttons
 * to start or resume a game. onCreate builds an ItemController from a base JSON file and a
 * language-specific one, then seeds an ItemAdapter with all of its items. onCreateView wraps the
 * inflated layout in a ViewHolder, and onViewCreated then connects the grid and search field to
 * that adapter. While the app is locked, each item shown counts toward an advert whose gap doubles
 * after each showing.
 */
package com.zalsazo.easyitems.fragments;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.BaseActivity;
import com.zalsazo.easyitems.activities.ShopAdvertActivity;
import com.zalsazo.easyitems.adapters.ItemAdapter;
import com.zalsazo.easyitems.analytics.AnalyticsSender;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.controllers.ItemController;
import com.zalsazo.easyitems.dialogs.AdsExtraDialog;
import com.zalsazo.easyitems.fragments.dialogs.GameTypeDialog;
import com.zalsazo.easyitems.fragments.dialogs.ItemTooltipDialog;
import com.zalsazo.easyitems.interfaces.ItemsHolder;
import com.zalsazo.easyitems.model.Item;
import com.zalsazo.easyitems.parsers.ItemJsonParser;
import com.zalsazo.easyitems.unlocker.UnlockerUtils;

import java.util.Random;

public class ItemsFragment extends Fragment implements ItemsHolder {

    public static final String TAG = ItemsFragment.class.getSimpleName();

    /**
     * Selections needed before the first advert, and the starting value of a gap that doubles
     * after every advert.
     */
    private static final int INIT_ITEM_SELECTIONS_BETWEEN_ADVERT = 3;

    private ItemAdapter mAdapter;
    private ItemController mItemController;
    private ViewHolder viewHolder;
    private AnalyticsSender analyticsSender;

    private int itemSelectionsBetweenAdvert = INIT_ITEM_SELECTIONS_BETWEEN_ADVERT;
    /**
     * Counts selections since the last advert, only while locked, and goes back to 0 each time an
     * advert is shown.
     */
    private int itemSelectionCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsSender = AnalyticsSender.getInstance(getActivity().getApplication());

        // Must run before the adapter is built, since the adapter is seeded with the controller's
        // items.
        createController();

        mAdapter = new ItemAdapter(getActivity(), mItemController.getAllItems());
        setHasOptionsMenu(true);
    }

    private void createController() {
        // The second path takes the R.string.lang value; for example, a value of de names
        // json/items-de.json.
        mItemController = new ItemController(new ItemJsonParser(getActivity(),
                "json/items.json",
                "json/items-" + getString(R.string.lang) + ".json"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_items, container, false);
        viewHolder = new ViewHolder(view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHolder.mItemsGrid.setAdapter(mAdapter);
        viewHolder.mItemsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Ignores positions outside the adapter's current, possibly filtered, count.
                if (position >= 0 && position < mAdapter.getCount()) {
                    Item item = mAdapter.getItem(position);
                    showItemTooltipDialog(item);
                }
            }
        });
        viewHolder.mItemName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-filters on every change using the trimmed text, so leading and trailing
                // spaces never reach the filter.
                mAdapter.getFilter().filter(viewHolder.mItemName.getText().toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }


    /**
     * Clears focus and hides the soft keyboard for view, or for the activity's focused view when
     * view is null. If neither exists, nothing happens.
     */
    private void hideKeyBoard(View view) {
        if (view == null) {
            view = getActivity().getCurrentFocus();
        }
        if (view != null) {
            view.clearFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showItemTooltipDialog(String alias) {
        showItemTooltipDialog(mItemController.getItem(alias));
    }

    private void showItemTooltipDialog(Item item) {
        // Selections are counted toward adverts only while UnlockerUtils reports the app as
        // locked.
        if (UnlockerUtils.isLocked(getContext())) {
            handleItemSelectionsCount();
        }
        analyticsSender.sendAction(AnalyticsSender.Categories.Click,"Item show - " + item.name);
        ItemTooltipDialog.newInstance(item, false).show(getActivity().getSupportFragmentManager(),
                ItemTooltipDialog.TAG);
    }


    /**
     * Traced from the start: adverts follow the 3rd selection, then 6 more (the 9th), then 12 more
     * (the 21st). This is because the threshold doubles and the count restarts at 0 each time.
     */
    private void handleItemSelectionsCount() {
        itemSelectionCount++;
        trackUserAction(UserAction.SELECT_ITEM);
        if (itemSelectionCount == itemSelectionsBetweenAdvert) {
            itemSelectionsBetweenAdvert *= 2;
            itemSelectionCount = 0;
            selectAndDisplayAdvert();
        }
    }

    private void selectAndDisplayAdvert() {
        BaseActivity activity = (BaseActivity) getActivity();
        // nextInt(2) yields 0 or 1, so each branch runs about half the time: 1 opens the shop
        // advert screen and 0 shows the extra-ads dialog.
        if (new Random().nextInt(2) > 0) {
            startActivity(ShopAdvertActivity.getStartingIntent(getContext(), false));
            activity.trackUserAction(UserAction.ENTER_BY_ITEMS, ScreenName.ADVERT_SCREEN);
        } else {
            new AdsExtraDialog().show(getActivity().getFragmentManager(), AdsExtraDialog.TAG);
            activity.trackUserAction(UserAction.ADVERT_EXTRA_SHOW, ScreenName.ADVERT_SCREEN);
        }
    }

    /**
     * Assumes the host is a BaseActivity; any other host makes this cast throw ClassCastException.
     */
    private void trackUserAction(UserAction userAction) {
        ((BaseActivity) getActivity()).trackUserAction(userAction, ScreenName.ITEMS_SCREEN);
    }

    /**
     * Inner rather than static, so its click handlers reach the fragment's analyticsSender,
     * viewHolder and trackUserAction. Binding goes through ItemsFragment$ViewHolder_ViewBinding.
     */
    public class ViewHolder {
        @BindView(R.id.items_grid) GridView mItemsGrid;
        @BindView(R.id.item_name) EditText mItemName;

        @OnClick(R.id.start_game)
        @Keep
        public void startGame() {
            analyticsSender.sendAction(AnalyticsSender.Categories.Click,"startGame");
            GameTypeDialog dialogFragment = new GameTypeDialog();
            // With consistent saved preferences, the game activity starts directly and the dialog
            // is used only for its startGameActivity helper, never shown. Otherwise the dialog is
            // shown.
            if (GameFragment.isSharedPreferencesConsistent(PreferenceManager.getDefaultSharedPreferences(getActivity()))) {
                dialogFragment.startGameActivity(getActivity());
                trackUserAction(UserAction.RESUME_GAME);
            } else {
                dialogFragment.show(getFragmentManager(), GameTypeDialog.TAG);
                trackUserAction(UserAction.START_GAME);
            }
        }

        @OnClick(R.id.clear)
        @Keep
        public void clearSearch() {
            analyticsSender.sendAction(AnalyticsSender.Categories.Click,"clearSearch");
            // Setting empty text fires the text watcher, which re-filters with an empty query.
            viewHolder.mItemName.setText("");
            hideKeyBoard(viewHolder.mItemName);
        }

        @OnClick(R.id.search_icon)
        @Keep
        public void startSearch() {
            analyticsSender.sendAction(AnalyticsSender.Categories.Click,"startSearch");
            // Only moves focus to the search field; the filtering itself happens in the text
            // watcher.
            viewHolder.mItemName.requestFocus();
            trackUserAction(UserAction.USE_SEARCH);
        }

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
