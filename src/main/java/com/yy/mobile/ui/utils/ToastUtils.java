/*
 * Shows short toasts from a text or a string resource id, and does nothing when the context is
 * null.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String text) {
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This int overload treats the value as a string resource id, not as text to show.
     */
    public static void showToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as showToast(context, resId).
     */
    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }
}
