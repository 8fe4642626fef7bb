/*
 * Wraps InputMethodManager calls behind null checks on the context and view, so null arguments
 * make a call do nothing. Every hide method ends in hideSoftInput(Context, View) and every show
 * method in showSoftInput(Context, View), the delayed ones after a post to the main looper; the
 * remaining names are aliases.
 */
package com.yy.mobile.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows and hides the soft keyboard.
 */
public class InputMethodUtils {

    private static InputMethodManager imm(Context context) {
        return context == null ? null : (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard of the activity's focused view, if any. */
    public static void hideSoftInput(Activity activity) {
        if (activity != null) {
            View focus = activity.getCurrentFocus();
            // With nothing focused the decor view still supplies the window's token, so the
            // keyboard is hidden anyway.
            hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
        }
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // Hides by window token, so any view attached to the keyboard's window works; a
            // detached view has a null token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideSoftKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideInputMethod(Context context, View view) {
        hideSoftInput(context, view);
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm != null && view != null) {
            // Focus comes first because the input method shows only for the view that holds focus.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(final Context context, final View view, long delayMillis) {
        // A fresh handler each call means a pending post can't be removed by callers, and the
        // context and view are held until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInput(context, view);
            }
        }, delayMillis);
    }

    public static void showSoftInputDelayed(Context context, View view, long delayMillis) {
        showSoftInput(context, view, delayMillis);
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showKeyboardDelayed(Context context, View view, long delayMillis) {
        showSoftInput(context, view, delayMillis);
    }
}
