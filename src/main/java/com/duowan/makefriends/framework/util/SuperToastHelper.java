/*
 * Shows a caller-supplied view as a top snackbar over an activity's content. Every method builds a
 * snackbar with TopSnackbarUtils on android.R.id.content, with a transparent background, the
 * caller's callback and a top margin, and calls show(). Only after that does it pass the view to
 * the static addView2 with MATCH_PARENT in both dimensions. The four show methods differ only in
 * the last value given to setDuration.
 */
package com.duowan.makefriends.framework.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.duowan.makefriends.framework.topsnackbar.BussinessCallback;
import com.duowan.makefriends.framework.topsnackbar.TopSnackbarUtils;

public class SuperToastHelper {
    /**
     * The delay argument goes to setTopMargin and is not used as a time. setDuration(-1) is
     * followed later in the chain by setDuration(duration), so the caller's duration is the last
     * value set.
     */
    public static void showTopSnackbar(Activity activity, View view, int delay, int duration, BussinessCallback bussinessCallback) {
        View parent = activity.findViewById(android.R.id.content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TopSnackbarUtils.from(parent).setBackgroundColor(Color.TRANSPARENT).setDuration(-1).setTopMargin(delay).setCallback(bussinessCallback).setDuration(duration).show();
        TopSnackbarUtils.addView2(view,layoutParams);
    }

    public static void showTopSnackbarFullWidth(Activity activity, View view, int delay, BussinessCallback bussinessCallback) {
        View parent = activity.findViewById(android.R.id.content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TopSnackbarUtils.from(parent).setBackgroundColor(Color.TRANSPARENT).setDuration(-1).setTopMargin(delay).setCallback(bussinessCallback).show();
        TopSnackbarUtils.addView2(view,layoutParams);
    }

    public static void showTopSnackbarTop(Activity activity, View view, int delay, BussinessCallback bussinessCallback) {
        View parent = activity.findViewById(android.R.id.content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Identical to showTopSnackbarFullWidth except that the duration set is 0.
        TopSnackbarUtils.from(parent).setBackgroundColor(Color.TRANSPARENT).setDuration(0).setTopMargin(delay).setCallback(bussinessCallback).show();
        TopSnackbarUtils.addView2(view,layoutParams);
    }

    public static void showTopSnackbarWrapHeight(Activity activity, View view, int delay, BussinessCallback bussinessCallback) {
        View parent = activity.findViewById(android.R.id.content);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The view is still added with MATCH_PARENT height; only the duration, -2, sets this
        // variant apart.
        TopSnackbarUtils.from(parent).setBackgroundColor(Color.TRANSPARENT).setDuration(-2).setTopMargin(delay).setCallback(bussinessCallback).show();
        TopSnackbarUtils.addView2(view,layoutParams);
    }

    public static void dismissTopSnackbar() {
        TopSnackbarUtils.dismiss();
    }
}
