package com.yy.mobile.util;

import android.content.Context;

/**
 * Screen size and dp/px conversion under the names the web modules and profile screens use.
 */
public class ResolutionUtils extends DensityUtil2 {

    public static float convertDpToPixel(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static float dp2px(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getHeight(Context context) {
        return getScreenHeight(context);
    }
}
