/*
 * Shows the changelog as a localized HTML page from the app's assets, inside a WebView in an alert
 * dialog. onCreate builds the page address from the lang string resource, and onCreateDialog,
 * which the fragment calls afterwards, loads it.
 */
package com.zalsazo.easyitems.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.zalsazo.easyitems.R;

import java.util.Locale;

public class ChangelogDialog extends DialogFragment {

    public static final String TAG = "ChangelogDialog";

    private static final String CHANGELOG_PATH = "file:///android_asset/changelog/changelog-%s.html";

    private String mChangelogUri;

    //region ============================================ Fragment's lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lang string fills %s, so a value of en gives the file changelog-en.html in the
        // changelog asset folder.
        mChangelogUri = String.format(Locale.US, CHANGELOG_PATH, getString(R.string.lang));
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The view is inflated with a null parent because the dialog attaches it itself, and the
        // SuppressLint annotation silences the lint warning about that.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_changelog, null);
        WebView webView = contentView.findViewById(R.id.web_view);
        webView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.primary_light));
        webView.loadUrl(mChangelogUri);

        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_changelog)
                .setView(contentView)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    //endregion
}
