/*
 * Converts dp to pixels through DensityUtil and reads the system status bar height in pixels.
 */
package com.yy.mobile.ui.utils;

import android.content.Context;

import com.yy.mobile.util.DensityUtil;

public class DimenUtils extends DensityUtil {

    public static int dp2px(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A zero id means the platform has no such dimen, so the height is 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
