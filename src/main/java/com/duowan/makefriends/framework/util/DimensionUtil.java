/*
 * Each size and conversion reads DisplayMetrics through metrics, which falls back to the
 * AppContext application context when the context is null. All the dp overloads end in
 * dipToPx(Context, float).
 */
package com.duowan.makefriends.framework.util;

import android.content.Context;
import android.util.DisplayMetrics;

import com.duowan.makefriends.framework.context.AppContext;

/**
 * Converts dp to pixels and reads the screen's size, from the given context or the application's.
 */
public final class DimensionUtil {

    private DimensionUtil() {
    }

    private static DisplayMetrics metrics(Context context) {
        return (context != null ? context : AppContext.INSTANCE.getContext()).getResources().getDisplayMetrics();
    }

    public static int dipToPx(Context context, float dp) {
        // Rounds half away from zero, since the int cast truncates toward zero. At density 3, 1.5
        // dp gives 4.5+0.5 = 5, and -1.5 dp gives -4.5-0.5 = -5.
        return (int) (dp * metrics(context).density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int dipToPx(float dp) {
        return dipToPx(null, dp);
    }

    public static int dipToPx(int dp) {
        return dipToPx(null, dp);
    }

    public static int dpToPx(float dp) {
        return dipToPx(null, dp);
    }

    public static int dpToPx(int dp) {
        return dipToPx(null, dp);
    }

    public static int dpToPx(float dp, Context context) {
        return dipToPx(context, dp);
    }

    public static int dpIntToPx(int dp) {
        return dipToPx(null, dp);
    }

    public static int dipToPixel(float dp) {
        return dipToPx(null, dp);
    }

    public static int toPx(float dp) {
        return dipToPx(null, dp);
    }

    public static int getScreenWidth() {
        return getScreenWidth(null);
    }

    public static int getScreenWidth(Context context) {
        // Sizes are in pixels, read from the resources' display metrics of the chosen context.
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight() {
        return getScreenHeight(null);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(null);
    }

    public static int getStatusBarHeight(Context context) {
        Context c = context != null ? context : AppContext.INSTANCE.getContext();
        // Looks up the platform's status_bar_height dimension by name. A missing resource yields
        // id 0, and 25 dp is used instead.
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : dipToPx(c, 25);
    }

    public static int getDpi(Context context) {
        return metrics(context).densityDpi;
    }
}
