/*
 * Sets a non-null view's visibility; each new progress dialog dismisses the previous one.
 */
package com.helper.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

/**
 * Replacement for the maker's view helpers: the no-data view and a progress dialog.
 */
public class BaseUtil {

    private static ProgressDialog dialog;

    public static void showNoData(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public static void showDialog(Context context, String message, boolean cancelable) {
        hideDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
