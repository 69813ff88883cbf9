/*
 * Shows the end-of-game result dialog: the score, a count-up that turns whole seconds left on the
 * timer into bonus points, and a check that stores a new best score in the default shared
 * preferences. setYourScore and setTimeLeft must be called before the dialog is created and shown,
 * because onCreateDialog displays yourScore and onShow branches on timeLeft. The count-up runs on
 * a background thread that changes timeLeft and yourScore, and it posts each step to the UI thread
 * through the activity kept at creation. The buttons and cancelling then leave for the game screen
 * or the items screen.
 */
package com.zalsazo.easyitems.fragments.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.BaseActivity;
import com.zalsazo.easyitems.activities.GameActivity;
import com.zalsazo.easyitems.activities.ItemsActivity;
import com.zalsazo.easyitems.analytics.AnalyticsSender;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;
import com.zalsazo.easyitems.fragments.GameFragment;
import com.zalsazo.easyitems.utils.Timer;

import java.util.Locale;

public class SaveResultDialog extends BaseDialogFragment {

    public static final String TAG = "SaveResultDialog";

    @BindView(R.id.dialog_message)
    TextView dialogMessage;
    @BindView(R.id.your_score)
    TextView yourScoreLabel;
    @BindView(R.id.timer)
    TextView timer;

    /**
     * Milliseconds left on the game timer; the count-up thread lowers it by 1000 per bonus point
     * while UI-thread runnables read it for display.
     */
    long timeLeft;

    private AnalyticsSender analyticsSender;
    private SharedPreferences sharedPreferences;
    private int yourScore;
    /**
     * Kept at creation so that the background thread and handleBestScore can still reach an
     * activity after getActivity() stops returning one.
     */
    private Activity activity;

    public void setYourScore(int yourScore) {
        this.yourScore = yourScore;
    }

    public void setTimeLeft(long timeLeft) {
        this.timeLeft = timeLeft;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The sender, the bound views and the preferences are all set here before the dialog is
        // shown, so the onShow path below can rely on them.
        analyticsSender = AnalyticsSender.getInstance(getActivity().getApplication());
        View view = createContentView(R.layout.save_result);
        ButterKnife.bind(this, view);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        yourScoreLabel.setText(String.valueOf(yourScore));
        activity = getActivity();

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(R.string.play_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        startGameActivity();
                        ((BaseActivity) getActivity()).trackUserAction(UserAction.RESTART_GAME, ScreenName.GAME_SCREEN);
                    }
                })
                .setNegativeButton(R.string.back_to_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startItemsActivity();
                    }
                })
                .create();

        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // At least one full second left earns at least one bonus point, so the count-up
                // runs and checks the best score when it ends; with less, the score is final and
                // is checked at once.
                if (timeLeft >= 1000) {
                    getPointsFromTimer();
                } else {
                    handleBestScore();
                }
            }
        });


        return alertDialog;
    }

    /**
     * Starts the bonus count-up: whole seconds become points, one every 100 ms. For example,
     * timeLeft 3500 gives 3500 / 1000 = 3 by long division (Math.floor then has nothing to round),
     * so three steps take timeLeft to 500 and add 3 to yourScore.
     */
    private void getPointsFromTimer() {
        timer.setVisibility(View.VISIBLE);
        timer.setText(Timer.simpleDateFormat.format(timeLeft));
        final int pointsFromTimer = (int) Math.floor(timeLeft / 1000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < pointsFromTimer; i++) {
                    threadSleep();
                    timeLeft -= 1000;
                    yourScore++;
                    // Posted through the activity kept at creation, as getActivity() returns null
                    // once the dialog is detached; the count-up still ends and saves the best score.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final String s = Timer.simpleDateFormat.format(timeLeft);
                            // Shows the formatted remaining time with its last three characters
                            // replaced by "00".
                            timer.setText(String.format(Locale.US, "%s00", s.substring(0, s.length() - 3)));
                            yourScoreLabel.setText(String.valueOf(yourScore));
                        }
                    });
                }
                // Runs after the loop, so the timer reads zero and the best score is compared only
                // once every bonus point has been added.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timer.setText(Timer.ZERO_TIME);
                        handleBestScore();
                    }
                });
            }
        }).start();
        // Sent right after the thread starts, without waiting for the count-up to finish.
        analyticsSender.sendAction(AnalyticsSender.Categories.Game, "Bonus points from timer - " + pointsFromTimer);
    }

    private void threadSleep() {
        try {
            // Sets the pace of the count-up; an interrupt is only printed, so the loop carries on
            // without the pause.
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        startItemsActivity();
    }

    /**
     * Compares the final score with the stored best, which defaults to 0. Only a strictly higher
     * score shows the record message and is written with apply(), so a tie or a score of 0 leaves
     * the stored value as it is.
     */
    private void handleBestScore() {
        int bestScore = sharedPreferences.getInt(GameFragment.BEST_SCORE_KEY, 0);
        if (yourScore > bestScore) {
            dialogMessage.setText(activity.getString(R.string.new_record));
            sharedPreferences.edit().putInt(GameFragment.BEST_SCORE_KEY, yourScore).apply();
        }
    }

    private void startItemsActivity() {
        Intent intent = new Intent(activity, ItemsActivity.class);
        // CLEAR_TOP brings an ItemsActivity that is already in the task back to the front and
        // finishes the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getActivity().startActivity(intent);
    }

    private void startGameActivity() {
        getActivity().startActivity(new Intent(getActivity(), GameActivity.class));
    }
}
