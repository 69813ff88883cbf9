/*
 * Runs a timed crafting quiz in which the player rebuilds each upgraded item from its parts by
 * tapping cells of a 15-cell parts grid into a 6-slot assembly grid, earning points and extra
 * seconds for each completed item. onViewCreated splits the catalogue into questions and base
 * parts. It then either starts a new round ordered from fewest to most base parts or restores a
 * round that onPause saved in shared preferences. Each tap goes through addItem, which locks
 * input, places the part and calls startElementsChecking, which can merge parts into intermediate
 * upgrades. After a delay a background thread messages the main-thread handler, which accepts the
 * item or removes the wrong part, then unlocks input. finishQuiz ends the round with the score
 * dialog after the last item or when timerFinished is called.
 */
package com.zalsazo.easyitems.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.BaseActivity;
import com.zalsazo.easyitems.activities.GameActivity;
import com.zalsazo.easyitems.activities.ItemsActivity;
import com.zalsazo.easyitems.activities.ShopAdvertActivity;
import com.zalsazo.easyitems.analytics.AnalyticsSender;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.controllers.ItemController;
import com.zalsazo.easyitems.fragments.dialogs.SaveResultDialog;
import com.zalsazo.easyitems.interfaces.ItemClickGameListener;
import com.zalsazo.easyitems.interfaces.TimerLauncher;
import com.zalsazo.easyitems.model.Item;
import com.zalsazo.easyitems.parsers.ItemJsonParser;
import com.zalsazo.easyitems.unlocker.UnlockerUtils;
import com.zalsazo.easyitems.utils.Timer;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Receives tapped cells through addItem and the timer's end through timerFinished.
 */
public class GameFragment extends Fragment implements ItemClickGameListener, TimerLauncher {

    private ItemController mItemController;

    // game process elements
    private List<Item> upgradedItemsList;
    /**
     * Base parts other than Roshan and consumable items; after shuffling, the front of this list
     * supplies the distractors for every question.
     */
    private List<Item> elementItemsList;
    /**
     * Aliases now in the assembly slots, merged intermediates included; nextItem replaces it with
     * a fresh list for each question.
     */
    private List<String> clickedItems;
    /**
     * Count of fully expanded components of the current item, recipes included; it is both the
     * reward for finishing and the penalty for help.
     */
    private int currentItemScore;
    /**
     * Expanded parts still expected; checkCombinations swaps merged parts for the intermediate's
     * alias, so this list follows what the slots may hold.
     */
    private List<String> currentItemComponents;
    /**
     * Direct components of the current item, which checkElements compares with the slots to detect
     * completion.
     */
    private List<String> currentItemFirstLayerComponents;
    private Item currentItem;
    /**
     * Index of the next question; setItems post-increments it, so during play it is the current
     * item's index plus one.
     */
    private int itemNumber;
    /**
     * Set by the first help tap on a question so the penalty is taken once; acceptAnswer resets
     * it.
     */
    private boolean helpClicked;
    /**
     * Parts still missing when help was shown; removeItemSelection drops them as the player taps
     * them.
     */
    private List<String> currentHelpElements;
    private AnalyticsSender analyticsSender;

    /**
     * Upgrade aliases that fillItemLists never turns into questions.
     */
    private static final Set<String> BANNED_ITEMS = new HashSet<>(Arrays.asList(
            "power_treads", "diffusal_blade_2", "travel_boots_2", "dagon_2", "dagon_3", "dagon_4", "dagon_5",
            "necronomicon_2", "necronomicon_3"));

    // score elements
    private int yourScore;

    // timer
    public static final String TAG = "GameFragment";
    /**
     * First value of the numeric prefix in convertItemListToAliasSet; all prefixes from 1000 to
     * 9999 have four digits, so string order equals list order for up to 9000 items.
     */
    private static final int COUNTER_START_VALUE = 1000;
    private static final int ELEMENTS_NUMBER = 6;
    /**
     * Cell count of the parts grid; getElementsForCurrentItem always puts the recipe in the last
     * cell.
     */
    private static final int ITEMS_NUMBER = 15;
    /**
     * Message code for a wrong tap; a completed item is reported with code 0.
     */
    private static final Integer REMOVE_ELEMENT = 1;

    private Timer timer;
    private Handler handler;
    /**
     * Remaining time taken from the timer on pause or from preferences on resume; restartTimer
     * builds a new timer from it.
     */
    private int timeLeft;
    /**
     * Set when onPause saved a running game, so onResume shows the pause dialog.
     */
    private boolean gameWasPaused;
    /**
     * Milliseconds the checking threads sleep before messaging the handler: duration × count × 2
     * for a completed item, twice that for a wrong tap.
     */
    private int loadingDuration;

    // items colors
    private ColorMatrixColorFilter lightColorFilter, darkColorFilter;

    /**
     * Keys of the paused-game record; isSharedPreferencesConsistent needs all of these except the
     * best score before a game is resumed.
     */
    private static final String CURRENT_ITEM_NUMBER_KEY = "current item numer";
    private static final String ITEMS_SET_KEY = "items set";
    private static final String TIME_LEFT_KEY = "time left";
    public static final String YOUR_SCORE_KEY = "your score ";
    public static final String BEST_SCORE_KEY = "best score ";
    /**
     * Tag of an empty assembly slot; getFreePosition and removeVisualItem treat a null tag the
     * same way.
     */
    private static final String EMPTY = "EMPTY";

    private SharedPreferences sharedPreferences;

    /**
     * Slot filled by the latest tap, which the handler clears if that tap was wrong.
     */
    private ImageView lastItemView;

    /**
     * Input lock, false from a tap until its check ends, so a second tap can't act while a delayed
     * message is pending.
     */
    private boolean allowedToAddItem = true;

    private ViewHolder viewHolder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        analyticsSender = AnalyticsSender.getInstance(getActivity().getApplication());
        // The parser reads the shared items file together with a second file chosen by the lang
        // string resource.
        mItemController = new ItemController(new ItemJsonParser(getActivity(), "json/items.json",
                "json/items-" + getString(R.string.lang) + ".json"));

        View view = inflater.inflate(R.layout.fragment_game, container, false);
        viewHolder = new ViewHolder(view);
        // shaking animation performs twice (out and in)
        loadingDuration = getResources().getInteger(R.integer.shake_animation_duration) *
                getResources().getInteger(R.integer.shake_animation_count) * 2;

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // The identity matrix gives the normal look and saturation 0 gives the grey used for parts
        // help marks as not needed; the light filter must be built first because setSaturation
        // changes this matrix.
        ColorMatrix matrix = new ColorMatrix();
        lightColorFilter = new ColorMatrixColorFilter(matrix);
        matrix.setSaturation(0);
        darkColorFilter = new ColorMatrixColorFilter(matrix);
        return view;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cells must exist before anything below reads the grids with getChildAt.
        createGrids();

        // Created on the main thread, so the checking threads' delayed messages are handled there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // This runs on the main thread after the delay posted by startElementsChecking. An
                // empty clickedItems means the item was already reset, and a detached fragment
                // means the player left, so the stale message is ignored apart from unlocking input.
                if (isAdded() && !clickedItems.isEmpty()) {
                    restartTimer();
                    //Handler receives code 1 only if a click is equals wrong answer
                    if (REMOVE_ELEMENT.equals(msg.what)) {

                        // The wrong part is the last one addItem appended.
                        clickedItems.remove(clickedItems.size() - 1);
                        viewHolder.itemName.setTextColor(getResources().getColor(R.color.material_blue_500));
                        removeVisualItem(lastItemView);

                        // Removing the wrong part can leave exactly the direct components in the
                        // slots, in which case the item still counts as finished.
                        if (checkElements()) {
                            acceptAnswer();
                        }
                    } else {
                        acceptAnswer();
                    }
                }
                allowedToAddItem = true;
            }
        };

        // set onClickListeners for help button
        viewHolder.help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showItemElements();
                trackUserAction(UserAction.USE_HELP);
            }
        });

        // Fills both lists; a resumed game then replaces upgradedItemsList with the saved order.
        fillItemLists();

        // Resumes only when the whole saved record is present.
        if (isSharedPreferencesConsistent(sharedPreferences)) {

            continuePreviousGame();
        } else {
            // initialize game elements for new game
            initGameElementsForNewGame();
        }

    }

    private void acceptAnswer() {
        if (timer == null) {
            getActivity().finish();
        }
        helpClicked = false;
        // Adds the item's points; changeYourScore also stores the new total.
        changeYourScore(currentItemScore);
        trackUserAction(UserAction.MAKE_ITEM_RIGHT);

        // The bonus equals the points capped at 4: a 3-part item adds 3, a 6-part item adds 4.
        if (currentItemScore < 4) {
            timer.addSecondsToTimer(currentItemScore);
        } else {
            timer.addSecondsToTimer(4);
        }

        // itemNumber already points past the current item, so equality with the size means the
        // last question was just finished.
        if (itemNumber == upgradedItemsList.size()) {
            finishQuiz();
            trackUserAction(UserAction.TOTAL_WIN);
        } else {
            clearElements();
            nextItem();
        }
    }

    private void showItemElements() {
        analyticsSender.sendAction(AnalyticsSender.Categories.Game, "Total HELP clicks");
        // Later taps are only counted; the penalty and highlighting happen once per question.
        if (!helpClicked) {
            analyticsSender.sendAction(AnalyticsSender.Categories.Game, "Real HELP actions");
            helpClicked = true;
            // Takes away the item's full points, floored at 0 by changeYourScore.
            changeYourScore(currentItemScore * (-1));
            currentHelpElements = new ArrayList<>();
            // Starts from all expanded parts, then removes what the slots already hold.
            disassembleAddItem(currentHelpElements, currentItem, false);

            for (String element : clickedItems) {
                // The recipe alias is removed directly, without a catalogue lookup.
                if (!element.equals(Item.ALIAS_RECIPE)) {
                    Item selectedItem = mItemController.getItem(element);
                    // A merged intermediate in a slot stands for all its base parts, so those are
                    // removed in place of its alias.
                    if (selectedItem.group == Item.Group.UPGRADE) {
                        ArrayList<String> clickedItemComponents = new ArrayList<>();
                        disassembleAddItem(clickedItemComponents, selectedItem, false);
                        for (String itemElement : clickedItemComponents) {
                            currentHelpElements.remove(itemElement);
                        }
                        continue;
                    }
                }
                currentHelpElements.remove(element);
            }

            // Greys every cell whose tag is not missing and starts the border animation on the
            // cells that are.
            for (int i = 0; i < ITEMS_NUMBER; i++) {
                ImageView image = viewHolder.availableItemsGrid.getChildAt(i).findViewById(R.id.cell);
                if (!currentHelpElements.contains(image.getTag().toString())) {
                    image.setColorFilter(darkColorFilter);
                } else {
                    // highlight needed items
                    ImageView border = viewHolder.availableItemsGrid.getChildAt(i).findViewById(R.id.border);
                    startViewAnimation(border);
                }
            }
        }
    }

    /**
     * Shows the cell's border and runs the animated drawable set as its background.
     */
    private void startViewAnimation(ImageView border) {
        border.setVisibility(View.VISIBLE);
        border.setBackgroundResource(R.drawable.item_border_animation);
        final AnimationDrawable animationDrawable = (AnimationDrawable) border.getBackground();
        animationDrawable.start();
    }

    private void finishQuiz() {
        analyticsSender.sendAction(AnalyticsSender.Categories.Game, "Quiz score - " + String.valueOf(yourScore));
        analyticsSender.sendAction(AnalyticsSender.Categories.Game, "Quiz last item - " + currentItem.name);
        if (timer.getTimeLeft() > 0) {
            analyticsSender.sendAction(AnalyticsSender.Categories.Game, "Some time left");
        }
        // Dropping the saved score makes the stored record fail isSharedPreferencesConsistent, so
        // the next start is a new game.
        timer.cancel(true);
        sharedPreferences.edit().remove(YOUR_SCORE_KEY).apply();

        SaveResultDialog saveResultDialog = new SaveResultDialog();
        saveResultDialog.setYourScore(yourScore);
        saveResultDialog.setTimeLeft(timer.getTimeLeft());
        // The finished game is not saved when the screen pauses.
        timer = null;

        // With the fragment detached, as when the time runs out in the background, there is no
        // manager and no dialog.
        if (getFragmentManager() != null) {
            saveResultDialog.show(getFragmentManager(), SaveResultDialog.TAG);
        }
    }

    private void initGameElementsForNewGame() {
        viewHolder.nextItem.setVisibility(View.VISIBLE);
        viewHolder.prevItem.setVisibility(View.INVISIBLE);

        // Orders the questions before the first nextItem reads the list.
        sortItemList();

        clearElements();

        setStartScores();

        // Index 0 is shown first, and the timer starts only after that item is on screen.
        itemNumber = 0;
        nextItem();

        // create and start timer
        timer = new Timer(viewHolder.timer, this);
        timer.execute();
    }

    /**
     * On a new game yourScore is still 0 here; on resume it was read from preferences just before.
     */
    private void setStartScores() {
        viewHolder.yourScore.setText(String.valueOf(yourScore));
        viewHolder.bestScore.setText(String.valueOf(sharedPreferences.getInt(BEST_SCORE_KEY, 0)));
    }

    /**
     * Clamps at 0, so a score of 3 with a help penalty of 5 becomes 0; every change is written at
     * once so a paused game keeps it.
     */
    private void changeYourScore(int value) {
        yourScore = yourScore + value > 0 ? yourScore + value : 0;
        sharedPreferences.edit().putInt(YOUR_SCORE_KEY, yourScore).apply();
        viewHolder.yourScore.setText(String.valueOf(yourScore));
    }

    /**
     * Runs before setItems advances itemNumber, so here itemNumber is the index of the question
     * about to be shown.
     */
    private void nextItem() {
        if (itemNumber > 0) {
            viewHolder.prevItem.setVisibility(View.VISIBLE);
            loadItemImage(viewHolder.prevItem, upgradedItemsList.get(itemNumber - 1).alias);
        }

        if (itemNumber == upgradedItemsList.size() - 1) {
            // The next preview is hidden on the last question.
            viewHolder.nextItem.setVisibility(View.INVISIBLE);
        }

        setItems();

        // Replaced after setItems, so the new question starts with empty slots.
        clickedItems = new ArrayList<>();
    }

    private void continuePreviousGame() {

        timeLeft = sharedPreferences.getInt(TIME_LEFT_KEY, 0);
        // The saved number is the post-increment value, so subtracting 1 makes nextItem show the
        // same question again; a missing number defaults to 1, giving index 0.
        itemNumber = sharedPreferences.getInt(CURRENT_ITEM_NUMBER_KEY, 1);
        itemNumber = itemNumber - 1;
        // Rebuilds the question order from the prefixed alias set.
        upgradedItemsList = convertAliasSetToItemList(sharedPreferences.getStringSet(ITEMS_SET_KEY, new HashSet<String>()));

        clearElements();

        yourScore = sharedPreferences.getInt(YOUR_SCORE_KEY, 0);
        setStartScores();

        // The timer is set up here but started only by the dialog's continue button.
        timer = new Timer(viewHolder.timer, this);
        timer.setGameTime(timeLeft);
        timer.setTimeLabel(timeLeft);

        nextItem();
        showPauseGameDialog();
    }

    /**
     * True only when preferences are not empty, hold the score, time and item-number keys, and
     * have a non-empty item set; continue, new game and finishQuiz each remove a key, so the check
     * fails until onPause saves again.
     */
    public static boolean isSharedPreferencesConsistent(SharedPreferences sp) {
        return !(sp.getAll().isEmpty()) &&
                sp.contains(YOUR_SCORE_KEY) &&
                sp.contains(TIME_LEFT_KEY) &&
                sp.contains(CURRENT_ITEM_NUMBER_KEY) &&
                !sp.getStringSet(ITEMS_SET_KEY, new HashSet<String>()).isEmpty();
    }

    /**
     * Prefixes each alias with its position from 1000, so a list [a, b] becomes {1000a, 1001b};
     * the order can then be recovered from a string set, which keeps none.
     */
    private Set<String> convertItemListToAliasSet(List<Item> itemList) {
        Set<String> aliasSet = new TreeSet<>();
        int pointer = COUNTER_START_VALUE;
        for (Item item : itemList) {
            aliasSet.add(pointer + item.alias);
            pointer++;
        }
        return aliasSet;
    }

    private List<Item> convertAliasSetToItemList(Set<String> aliasSet) {
        List<String> aliasList = new ArrayList<>();
        // Sorting by prefix restores play order.
        TreeSet<String> sortedAliasSet = new TreeSet<>(aliasSet);
        for (String item : sortedAliasSet) {
            // Strips the prefix by the digit count of COUNTER_START_VALUE, where
            // convertItemListToAliasSet starts counting.
            aliasList.add(item.substring(String.valueOf(COUNTER_START_VALUE).length(), item.length()));
        }

        return mItemController.getItems(aliasList);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the dialog only after a pause that saved a running game.
        if (timeLeft > 0 && gameWasPaused) {
            showPauseGameDialog();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A positive time means a game in progress; its timer is stopped and dropped, so
        // restartTimer makes a new one on continue.
        timeLeft = timer == null ? 0 : timer.getTimeLeft();
        if (timeLeft > 0) {
            gameWasPaused = true;
            timer.cancel(true);
            timer = null;
            // The score is already stored by changeYourScore, so only order, time and position are
            // written here.
            sharedPreferences.edit()
                    .putStringSet(ITEMS_SET_KEY, convertItemListToAliasSet(upgradedItemsList))
                    .putInt(TIME_LEFT_KEY, timeLeft)
                    .putInt(CURRENT_ITEM_NUMBER_KEY, itemNumber)
                    .apply();
        }
    }

    private void showPauseGameDialog() {
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.game_paused))
                .setPositiveButton(R.string.contin, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        analyticsSender.sendAction(AnalyticsSender.Categories.Game, "User continue paused game");
                        // Refills the parts grid for the current question before the timer
                        // resumes.
                        putAvailableElements();
                        restartTimer();
                        timer.execute();
                        // Removing the item number makes the saved record fail the check until the
                        // next pause.
                        sharedPreferences.edit().remove(CURRENT_ITEM_NUMBER_KEY).apply();
                    }
                })
                .setNegativeButton(R.string.start_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        analyticsSender.sendAction(AnalyticsSender.Categories.Game, "User start new game");
                        sharedPreferences.edit().remove(CURRENT_ITEM_NUMBER_KEY).apply();
                        sharedPreferences.edit().remove(YOUR_SCORE_KEY).apply();
                        // With no timer, onPause stores nothing for this game while the new
                        // activity starts.
                        timer = null;
                        getActivity().startActivity(new Intent(getActivity(), GameActivity.class));
                        trackUserAction(UserAction.RESTART_GAME);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        // Backing out of the dialog opens the items screen.
                        startItemsActivity();
                    }
                })
                .show();
    }

    /**
     * Builds a timer from timeLeft only when none exists; the handler calls this after every
     * check, and an existing timer is left as is.
     */
    private void restartTimer() {
        if (timer == null) {
            timer = new Timer(viewHolder.timer, this);
            timer.setGameTime(timeLeft);
        }
    }

    // separate upgraded and element items
    private void fillItemLists() {
        upgradedItemsList = new ArrayList<>();
        elementItemsList = new ArrayList<>();

        for (Item item : mItemController.getAllItems()) {
            if (item.group == Item.Group.UPGRADE) {
                // Banned upgrades never become questions.
                if (!BANNED_ITEMS.contains(item.alias)) {
                    upgradedItemsList.add(item);
                }
            } else {
                // skip roshan and consumable items
                if (item.type != Item.Type.ROSHAN && item.type != Item.Type.CONSUMABLE) {
                    elementItemsList.add(item);
                }
            }
        }
    }

    // set images, name, score for current item
    private void setItems() {
        // Post-increment: after this line itemNumber is the next question's index, which the
        // preview below uses.
        currentItem = upgradedItemsList.get(itemNumber++);

        loadItemImage(viewHolder.mainItem, currentItem.alias);

        if (itemNumber < upgradedItemsList.size()) {
            loadItemImage(viewHolder.nextItem, upgradedItemsList.get(itemNumber).alias);
        }

        viewHolder.itemName.setText(currentItem.name);

        // set items
        putAvailableElements();
    }

    /**
     * Each of the 15 cells gets an alias as its tag, which the help code later compares; the
     * normal filter and hidden border undo any help display from the previous question.
     */
    private void putAvailableElements() {
        List<String> items = getElementsForCurrentItem();

        for (int i = 0; i < ITEMS_NUMBER; i++) {

            ImageView image = viewHolder.availableItemsGrid.getChildAt(i).findViewById(R.id.cell);
            ImageView border = viewHolder.availableItemsGrid.getChildAt(i).findViewById(R.id.border);
            image.setColorFilter(lightColorFilter);
            border.setVisibility(View.INVISIBLE);

            loadItemImage(image, items.get(i));
            image.setTag(items.get(i));
        }
    }

    /**
     * Element order is lost; callers shuffle afterwards.
     */
    private void removeDuplicates(List<String> list) {
        HashSet<String> set = new HashSet<>(list);
        list.clear();
        list.addAll(set);
    }

    /**
     * Resets all 6 slots to a transparent image and the EMPTY tag; clickedItems is still null
     * before the first nextItem.
     */
    private void clearElements() {
        if (clickedItems != null) {
            clickedItems.clear();
        }

        for (int i = 0; i < ELEMENTS_NUMBER; i++) {
            ImageView image = viewHolder.itemElementsGrid.getChildAt(i).findViewById(R.id.cell);
            image.setImageResource(android.R.color.transparent);
            image.setTag(EMPTY);
        }
    }

    /**
     * When firstLayerOnly is false, upgraded components are expanded recursively down to
     * base parts. When true, only the first layer is listed. A positive recipe cost adds one
     * "recipe" entry per level visited.
     */
    private void disassembleAddItem(List<String> componentsList, Item item, boolean firstLayerOnly) {
        if (item.recipeCost > 0) {
            componentsList.add(Item.ALIAS_RECIPE);
        }

        // With a recipe cost and components A (an upgrade of X and Y with no recipe) and B, the
        // full expansion is recipe, X, Y, B and the first layer is recipe, A, B.
        for (String itemAlias : item.components) {
            Item subItem = mItemController.getItem(itemAlias);
            if (subItem.group == Item.Group.UPGRADE && !firstLayerOnly) {
                disassembleAddItem(componentsList, subItem, false);
            } else {
                componentsList.add(itemAlias);
            }
        }
    }

    // sort items from simple to complicated
    private void sortItemList() {
        // Shuffling first varies the order among items of equal size, since Collections.sort is
        // stable; the comparator ranks by expanded part count, recipes included.
        Collections.shuffle(upgradedItemsList);
        // This order decides which distractors appear for each question.
        Collections.shuffle(elementItemsList);
        Collections.sort(upgradedItemsList, new Comparator<Item>() {
            @Override
            public int compare(Item item1, Item item2) {
                ArrayList<String> componentList1 = new ArrayList<>();
                ArrayList<String> componentList2 = new ArrayList<>();
                disassembleAddItem(componentList1, item1, false);
                disassembleAddItem(componentList2, item2, false);

                return componentList1.size() - componentList2.size();
            }
        });
    }

    private List<String> getElementsForCurrentItem() {
        currentItemFirstLayerComponents = new ArrayList<>();
        disassembleAddItem(currentItemFirstLayerComponents, currentItem, true);

        currentItemComponents = new ArrayList<>();
        disassembleAddItem(currentItemComponents, currentItem, false);
        // The score counts every expanded entry, duplicates and recipes included.
        currentItemScore = currentItemComponents.size();

        List<String> itemsForCurrentItem = new ArrayList<>(currentItemComponents);
        // The grid shows each needed part once.
        removeDuplicates(itemsForCurrentItem);

        // Remaining cells take distractors from the front of the shuffled parts list; an alias
        // already present is skipped and the loop bound grows by one, so 4 distinct needed parts
        // get 11 distractors and the list reaches 15.
        int wrongElements = ITEMS_NUMBER - itemsForCurrentItem.size();

        for (int i = 0; i < wrongElements; i++) {
            if (!itemsForCurrentItem.contains(elementItemsList.get(i).alias)) {
                itemsForCurrentItem.add(elementItemsList.get(i).alias);
            } else {
                wrongElements++;
            }
        }

        // remove recipe from the list for further shuffling
        if (!itemsForCurrentItem.remove(Item.ALIAS_RECIPE)) {
            itemsForCurrentItem.remove(itemsForCurrentItem.size() - 1);
        }

        Collections.shuffle(itemsForCurrentItem);
        itemsForCurrentItem.add(Item.ALIAS_RECIPE);

        return itemsForCurrentItem;
    }

    private void loadItemImage(ImageView image, String alias) {
        // Picasso loads the large icon for the alias from the app's assets into the view.
        Picasso.get().load("file:///android_asset/images/items/" + alias + "_lg.png").into(image);
    }

    /**
     * Inflates one cell layout per slot into each grid; every getChildAt index below 6 or 15
     * relies on these cells.
     */
    private void createGrids() {
        for (int i = 0; i < ELEMENTS_NUMBER; i++) {
            getActivity().getLayoutInflater().inflate(R.layout.item_cell_view, viewHolder.itemElementsGrid);
        }

        for (int i = 0; i < ITEMS_NUMBER; i++) {
            getActivity().getLayoutInflater().inflate(R.layout.item_cell_view, viewHolder.availableItemsGrid);
        }
    }

    @Override
    public void addItem(String item) {

        // Taps are ignored while a previous check is pending.
        if (allowedToAddItem) {
            allowedToAddItem = false;
            // With a free slot, the part is placed in the first empty cell and checked.
            if (clickedItems.size() < ELEMENTS_NUMBER) {
                clickedItems.add(item);
                int index = getFreePosition();
                lastItemView = viewHolder.itemElementsGrid.getChildAt(index).findViewById(R.id.cell);
                lastItemView.setTag(item);
                loadItemImage(lastItemView, item);

                startElementsChecking();

                // While help is shown, the tapped part stops being highlighted once no more copies
                // are missing.
                if (helpClicked) {
                    removeItemSelection(item);
                }
            } else {
                // With all 6 slots full, a tap only counts if checkCombinations can merge it with
                // placed parts, which frees slots without the tapped part taking one.
                if (isCorrectItem()) {

                    if (checkCombinations(item)) {

                        startElementsChecking();

                        if (helpClicked) {
                            removeItemSelection(item);
                        }

                    } else {
                        allowedToAddItem = true;
                    }
                }
            }
        }
    }

    /**
     * Returns the first slot that is untagged or tagged EMPTY, or 6 when every slot is full.
     */
    private int getFreePosition() {
        for (int i = 0; i < ELEMENTS_NUMBER; i++) {
            ImageView cell = viewHolder.itemElementsGrid.getChildAt(i).findViewById(R.id.cell);
            Object tag = cell.getTag();
            if (tag == null || EMPTY.equals(tag)) {
                return i;
            }
        }

        return ELEMENTS_NUMBER;
    }

    private void removeVisualItem(View view) {
        // Only a filled slot is cleared.
        boolean isEmpty = view.getTag() == null || EMPTY.equals(view.getTag());
        if (!isEmpty) {
            ImageView image = (ImageView) view;
            image.setTag(EMPTY);
            image.setImageResource(android.R.color.transparent);
        }
    }

    private void startAnimation() {
        // The shake runs on every check, and its length sets loadingDuration.
        Animation shakeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.shakeanim);
        viewHolder.itemName.startAnimation(shakeAnim);
    }

    /**
     * Finished when the slots hold exactly the direct components, compared by count and by
     * membership; merging in checkCombinations is what turns base parts into those components.
     */
    private boolean checkElements() {
        // current item was bought
        return clickedItems.size() == currentItemFirstLayerComponents.size()
                && clickedItems.containsAll(currentItemFirstLayerComponents);
    }

    private void startElementsChecking() {
        startAnimation();

        // A tap is correct while the slots still fit within the expected parts, counting
        // duplicates.
        if (isCorrectItem()) {

            // Merges placed parts into an intermediate upgrade and tries a second merge when the
            // first succeeds.
            if (checkCombinations("")) {
                checkCombinations("");
            }
            // Only a finished item waits for the success message; otherwise input is unlocked at
            // once.
            if (checkElements()) {
                // create a pause animation between two checks (to avoid removing elements before adding)
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(loadingDuration);
                            // Sent from the worker thread and handled on the main thread.
                            handler.sendEmptyMessage(0);
                        } catch (InterruptedException e) {
                        }
                    }
                }).start();
            } else {
                allowedToAddItem = true;
            }
        } else {
            // The red name marks a wrong tap until the handler sets the colour back.
            viewHolder.itemName.setTextColor(Color.RED);
            trackUserAction(UserAction.MAKE_MISTAKE);
            // create a pause animation before removing
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A wrong tap waits twice loadingDuration before its part is removed.
                        Thread.sleep(2 * loadingDuration);
                        handler.sendEmptyMessage(REMOVE_ELEMENT);
                    } catch (InterruptedException e) {
                    }
                }
            }).start();

        }
    }

    /**
     * Drops one copy of the tapped part from the help list; its cells are greyed and their borders
     * hidden only when no copies remain.
     */
    private void removeItemSelection(String item) {
        currentHelpElements.remove(item);
        // if no more items like the current in "currentHelp"
        if (!currentHelpElements.contains(item)) {
            for (int i = 0; i < ITEMS_NUMBER; i++) {
                ImageView image = viewHolder.availableItemsGrid.getChildAt(i).findViewById(R.id.cell);
                if (item.equals(image.getTag().toString())) {
                    image.setColorFilter(darkColorFilter);
                    ImageView border = viewHolder.availableItemsGrid.getChildAt(i).findViewById(R.id.border);
                    border.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Counts duplicates: expected [X, X, Y] with slots [X, X] passes, while slots [X, X, X] fails.
     */
    private boolean isCorrectItem() {
        return containsAllItems(currentItemComponents, clickedItems);
    }

    /**
     * Collects every upgrade in the item's component tree, each parent before the upgrades inside
     * it.
     */
    private void getCurrentItemUpgradedElements(List<Item> upgradedElements, Item item) {

        for (String elementAlias : item.components) {
            Item element = mItemController.getItem(elementAlias);
            if (element.group == Item.Group.UPGRADE) {
                upgradedElements.add(element);
                getCurrentItemUpgradedElements(upgradedElements, element);
            }
        }
    }

    /**
     * Finds the first upgrade in the current item's tree whose direct components all occur among
     * the slots plus clickedItem. On a match, those slots are cleared and the upgrade goes into
     * the first of them, clickedItems and currentItemComponents swap the parts for its alias, and
     * true is returned.
     */
    private boolean checkCombinations(String clickedItem) {
        List<String> clickedItemList = new ArrayList<>(clickedItems);
        List<Item> upgradedElements = new ArrayList<>();
        getCurrentItemUpgradedElements(upgradedElements, currentItem);
        clickedItemList.add(clickedItem);
        for (Item item : upgradedElements) {

            List<String> combinedItemList = new ArrayList<>();
            disassembleAddItem(combinedItemList, item, true);

            // For slots [X, Y] and an upgrade A made of X and Y, A matches here.
            if (containsAllItems(clickedItemList, combinedItemList)) {
                int combinedItemPosition = -1;

                for (int i = 0; i < ELEMENTS_NUMBER; i++) {
                    ImageView image = viewHolder.itemElementsGrid.getChildAt(i).findViewById(R.id.cell);
                    String tag = image.getTag().toString();
                    // Each matched tag is removed from combinedItemList, so a part appearing twice
                    // clears only as many slots as the upgrade uses.
                    if (combinedItemList.contains(tag)) {
                        if (combinedItemPosition == -1) {
                            combinedItemPosition = i;
                        }
                        clickedItems.remove(tag);
                        currentItemComponents.remove(tag);
                        removeVisualItem(image);
                        combinedItemList.remove(tag);
                    }
                }

                ImageView combinedItem = viewHolder.itemElementsGrid.getChildAt(combinedItemPosition).findViewById(R.id.cell);
                loadItemImage(combinedItem, item.alias);
                combinedItem.setTag(item.alias);
                clickedItems.add(item.alias);
                currentItemComponents.add(item.alias);
                // The tapped part was used by the merge without being placed, so it is dropped
                // from the expected list as well.
                currentItemComponents.remove(clickedItem);

                return true;
            }
        }

        return false;
    }

    /**
     * Multiset inclusion: each needle uses up one matching entry from a copy of the source, so the
     * caller's list is not changed.
     */
    private boolean containsAllItems(List<String> sourceList, List<String> needleList) {
        List<String> sourceListCopy = new ArrayList<>(sourceList);

        for (String needleItem : needleList) {
            if (!sourceListCopy.contains(needleItem)) {
                return false;
            } else {
                sourceListCopy.remove(needleItem);
            }
        }
        return true;
    }

    @Override
    public void timerFinished() {
        finishQuiz();
        trackUserAction(UserAction.LOOSE_GAME);
        if (UnlockerUtils.isLocked(getContext())) {
            startActivity(ShopAdvertActivity.getStartingIntent(getContext(), false));
            ((BaseActivity) getActivity()).trackUserAction(UserAction.ENTER_BY_GAME, ScreenName.ADVERT_SCREEN);
        }
    }

    private void startItemsActivity() {
        Intent itemsActivity = new Intent(getActivity(), ItemsActivity.class);
        // Clears the activities above an existing items screen instead of stacking a new one on
        // top.
        itemsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(itemsActivity);
    }

    /**
     * Requires the host activity to be a BaseActivity.
     */
    private void trackUserAction(UserAction userAction) {
        ((BaseActivity) getActivity()).trackUserAction(userAction, ScreenName.GAME_SCREEN);
    }

    /**
     * Holds the game screen's views, bound by ButterKnife from the fragment layout; its fields are
     * package-private, which lets the binding class in this package assign them.
     */
    public class ViewHolder {
        @BindView(R.id.prev_item)
        ImageView prevItem;
        @BindView(R.id.main_item)
        ImageView mainItem;
        @BindView(R.id.next_item)
        ImageView nextItem;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.timer)
        TextView timer;
        @BindView(R.id.item_elements_grid)
        GridLayout itemElementsGrid;
        @BindView(R.id.available_items_grid)
        GridLayout availableItemsGrid;
        @BindView(R.id.your_score)
        TextView yourScore;
        @BindView(R.id.best_score)
        TextView bestScore;
        @BindView(R.id.help)
        Button help;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
