/*
 * Mostly hands through to com.duowan.makefriends.framework.util.DimensionUtil: the dipToPx and
 * dpToPx overloads make the same call, and the screen and status bar getters without arguments
 * pass it a null context. Only getPixelSize and the Rw and Rh scalers compute here.
 */
package com.duowan.makefriends.common.util;

import android.content.Context;

import com.duowan.makefriends.framework.context.AppContext;

/**
 * Dp and screen sizes for the older screens, plus sizes given in the layouts' reference units
 * (a 720 x 1280 screen) scaled to the real screen's width (Rw) or height (Rh).
 */
public final class DimensionUtil {

    /**
     * Size of the reference screen that the layouts' sizes are written for.
     */
    private static final float REFERENCE_WIDTH = 720f;
    private static final float REFERENCE_HEIGHT = 1280f;

    private DimensionUtil() {
    }

    public static int dipToPx(float dp) {
        return com.duowan.makefriends.framework.util.DimensionUtil.dipToPx(dp);
    }

    public static int dipToPx(int dp) {
        return com.duowan.makefriends.framework.util.DimensionUtil.dipToPx(dp);
    }

    public static int dpToPx(float dp) {
        return com.duowan.makefriends.framework.util.DimensionUtil.dipToPx(dp);
    }

    public static int dpToPx(int dp) {
        return com.duowan.makefriends.framework.util.DimensionUtil.dipToPx(dp);
    }

    public static int dpToPx(float dp, Context context) {
        return com.duowan.makefriends.framework.util.DimensionUtil.dipToPx(context, dp);
    }

    public static int getScreenWidth() {
        return com.duowan.makefriends.framework.util.DimensionUtil.getScreenWidth(null);
    }

    public static int getScreenWidth(Context context) {
        return com.duowan.makefriends.framework.util.DimensionUtil.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return com.duowan.makefriends.framework.util.DimensionUtil.getScreenHeight(null);
    }

    public static int getScreenHeight(Context context) {
        return com.duowan.makefriends.framework.util.DimensionUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight() {
        return com.duowan.makefriends.framework.util.DimensionUtil.getStatusBarHeight(null);
    }

    public static int getStatusBarHeight(Context context) {
        return com.duowan.makefriends.framework.util.DimensionUtil.getStatusBarHeight(context);
    }

    public static int getDpi(Context context) {
        return com.duowan.makefriends.framework.util.DimensionUtil.getDpi(context);
    }

    /**
     * Reads a dimension resource through the app-wide context and gives it as whole pixels.
     */
    public static int getPixelSize(int dimenId) {
        return AppContext.INSTANCE.getContext().getResources().getDimensionPixelSize(dimenId);
    }

    /**
     * Scales by real width over 720 and rounds; e.g. size 100 on a 1080-wide screen gives 100 *
     * 1080 / 720 = 150.
     */
    public static int getRwSize(float size) {
        return Math.round(size * getScreenWidth() / REFERENCE_WIDTH);
    }

    /**
     * Same for height: size 64 on a 1920-tall screen gives 64 * 1920 / 1280 = 96.
     */
    public static int getRhSize(float size) {
        return Math.round(size * getScreenHeight() / REFERENCE_HEIGHT);
    }
}
