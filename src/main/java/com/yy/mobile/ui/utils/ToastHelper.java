/*
 * Shows short toasts. The text-only forms use the application context from CoreManager3. showTip,
 * showSuccess and showFail all show the same plain toast.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;
import android.widget.Toast;

import com.garvato.core.CoreManager3;

/**
 * Short toasts; the forms without a context use the application context.
 */
public class ToastHelper {

    public static void showToast(String text) {
        showToast(CoreManager3.getAppContext(), text);
    }

    public static void showToast(Context context, String text) {
        // A null context shows nothing instead of throwing.
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes a string resource id; despite the name, it works for any text.
     */
    public static void showNetworkToast(Context context, int resId) {
        if (context != null) {
            Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showTip(String text) {
        showToast(text);
    }

    public static void showSuccess(String text) {
        showToast(text);
    }

    public static void showFail(String text) {
        showToast(text);
    }
}
