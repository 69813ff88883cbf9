/*
 * Shows the legal disclaimer in an alert dialog, reading its HTML text from a raw resource and
 * rendering the markup with Html.fromHtml.
 */
package com.zalsazo.easyitems.dialogs;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.Html;

import com.zalsazo.easyitems.R;
import com.zalsazo.easyitems.utils.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import timber.log.Timber;

public class LegalDisclaimerDialog extends DialogFragment {

    public static final String TAG = "LegalDisclaimerDialog";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.pref_title_legal_disclaimer)
                .setMessage(Html.fromHtml(getLegalDisclaimerText()))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    @NonNull
    private String getLegalDisclaimerText() {
        InputStream inputStream = null;
        try {
            inputStream = getResources().openRawResource(R.raw.legal_disclaimer);
            return IOUtils.toString(inputStream);
        } catch (IOException e) {
            Timber.e(e, "Cannot read legal disclaimer text");
            throw new RuntimeException(e);
        } finally {
            // This runs on both success and failure, so the stream is closed whichever way the
            // method exits.
            IOUtils.closeSilently(inputStream);
        }
    }
}
