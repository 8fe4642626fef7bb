/*
 * Each public method finds its text and a context, then showToast cancels the held toast and makes
 * a new short one. Only showCenter sets centre gravity. sToast is a plain static field with no
 * locking.
 */
package com.duowan.makefriends.common.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.duowan.makefriends.R;
import com.duowan.makefriends.framework.context.AppContext;

/**
 * Short toasts of the older screens, shown with the application context. A new toast cancels the
 * one still showing, so messages never queue.
 */
public class ToastUtil {

    /**
     * The last toast made, kept only so the next call can cancel it.
     */
    private static Toast sToast;

    private static Context context() {
        return AppContext.INSTANCE.getApplicationContext();
    }

    private static void showToast(Context context, CharSequence text, boolean center) {
        // A null context or null text is dropped without showing anything.
        if (context == null || text == null) {
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        // The application context is used even when a caller passes an activity, so the toast
        // holds no activity.
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        if (center) {
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }

    public static void show(String text) {
        showToast(context(), text, false);
    }

    public static void show(int resId) {
        Context context = context();
        showToast(context, context.getString(resId), false);
    }

    public static void show(Context context, String text) {
        showToast(context, text, false);
    }

    /**
     * The string is looked up before showToast, so a null context fails here instead of being
     * dropped.
     */
    public static void show(Context context, int resId) {
        showToast(context, context.getString(resId), false);
    }

    public static void showNormalToast(String text) {
        showToast(context(), text, false);
    }

    public static void showCenter(String text) {
        showToast(context(), text, true);
    }

    public static void showNetworkError() {
        Context context = context();
        showToast(context, context.getString(R.string.common_util_network_error), false);
    }
}
