/*
 * Small static helpers: a way to get an HTTP client and a one-button message dialog.
 */
package com.welbetro.violettamusica.lebahserver;

import android.content.Context;
import android.support.v7.app.AlertDialog;

import okhttp3.OkHttpClient;

public class Utils {
    public static OkHttpClient OKHTTP_CLIENT() {
        // Every call returns a new client; nothing is shared between callers.
        return new OkHttpClient();
    }

    public static void alertDialogShow(Context context, String title, String message) {
        // A null title, as LyricActivity passes, gives a dialog without a title. OK has no
        // listener, so it only dismisses.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
