package com.duowan.makefriends.framework.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows and hides the soft keyboard. Null activities, views and contexts are ignored. */
public class ImeUtil {

    private static InputMethodManager imm(Context context) {
        if (context == null) {
            return null;
        }
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /** Hides the keyboard from the activity's focused view (or its window if nothing has focus). */
    public static void hideIme(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        hideIme(view);
    }

    /** Hides the keyboard from the window the view is attached to. */
    public static void hideIme(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = imm(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideIME(View view) {
        hideIme(view);
    }

    public static void hide(View view) {
        hideIme(view);
    }

    public static void hideKeyboard(View view) {
        hideIme(view);
    }

    /** Focuses the view and asks for the keyboard. */
    public static void showIme(View view) {
        if (view == null) {
            return;
        }
        showIme(view.getContext(), view);
    }

    public static void showIme(Context context, View view) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = imm(context != null ? context : view.getContext());
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showSoftInput(View view) {
        showIme(view);
    }

    /** Whether an input method is active for this app's windows (InputMethodManager.isActive()). */
    public static boolean isImeShowing(Context context) {
        InputMethodManager imm = imm(context);
        return imm != null && imm.isActive();
    }
}
