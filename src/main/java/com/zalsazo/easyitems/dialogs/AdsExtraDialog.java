/*
 * Shows a dialog with one randomly chosen advert image and opens that advert's link when the user
 * taps the image or the view button. onCreateDialog first calls selectAdvert, which fills the
 * shared imageResId and link fields, and then builds the view from them. openAdvertLink reads link
 * later, so the pick must happen before any click. Only the view button reports the click to
 * analytics through the hosting BaseActivity.
 */
package com.zalsazo.easyitems.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.activities.BaseActivity;
import com.zalsazo.easyitems.analytics.ScreenName;
import com.zalsazo.easyitems.analytics.UserAction;

import java.util.Random;

public class AdsExtraDialog extends DialogFragment {

    public static final String TAG = "AdsExtraDialog";

    private static final int DEFAULT_ADVERT_PROPORTION = 100;
    private static final int ADVERTS_COUNT = 3;

    private static final int BANDERLOGI_IMAGE_ID = R.drawable.ads_extra_banderlogi;
    private static final int FREEGAME_IMAGE_ID = R.drawable.ads_extra_freegame;
    private static final int WALKMAN_IMAGE_ID = R.drawable.ads_extra_walkman;

    private static final String BANDERLOGI_LINK = "https://play.google.com/store/apps/details?id=com.example.advertone";
    private static final String FREEGAME_LINK = "https://play.google.com/store/apps/details?id=com.example.adverttwo";
    private static final String WALKMAN_LINK = "https://www.youtube.com/user/examplechannel";

    /**
     * Both fields are set together by selectAdvert on every onCreateDialog call, so a recreated
     * dialog makes a fresh random pick.
     */
    private int imageResId;
    private String link;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        selectAdvert();
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.fragment_ads_extra_dialog, null);

        ImageView imageView = view.findViewById(R.id.image);
        imageView.setImageResource(imageResId);
        // Tapping the image opens the advert and closes the dialog itself, because a click on a
        // content view, unlike a dialog button, does not dismiss an AlertDialog. This path records
        // no analytics.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAdvertLink();
                dismiss();
            }
        });

        builder.setView(view)
                .setPositiveButton(getResources().getString(R.string.button_view),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The cast below requires the hosting activity to be a
                                // BaseActivity.
                                openAdvertLink();
                                ((BaseActivity) getActivity()).trackUserAction(UserAction.ADVERT_EXTRA_CLICK, ScreenName.ADVERT_SCREEN);
                            }
                        })
                .setNegativeButton(getResources().getString(R.string.button_close),
                        new DialogInterface.OnClickListener() {
                            // The listener is empty because the AlertDialog dismisses itself after
                            // any button click, so closing needs no code.
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        return builder.create();
    }

    // Picks one of the adverts, each with the same probability
    private void selectAdvert() {
        Random random = new Random();
        // Draws a number from 0 to 299 (3 × 100) and splits it into three equal bands of 100: for
        // example, 42 picks the first advert, 150 the second and 250 the third.
        int randomAdvertProportionNumber = random.nextInt(ADVERTS_COUNT * DEFAULT_ADVERT_PROPORTION);
        if (randomAdvertProportionNumber < DEFAULT_ADVERT_PROPORTION) {
            imageResId = BANDERLOGI_IMAGE_ID;
            link = BANDERLOGI_LINK;
        } else if (randomAdvertProportionNumber < 2 * DEFAULT_ADVERT_PROPORTION) {
            imageResId = FREEGAME_IMAGE_ID;
            link = FREEGAME_LINK;
        } else {
            imageResId = WALKMAN_IMAGE_ID;
            link = WALKMAN_LINK;
        }
    }

    private void openAdvertLink() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the viewing activity start in its own task rather than on this app's back
        // stack.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(Uri.parse(link));
        startActivity(i);
    }
}
